/*
 * Shows the seven days ending today in a one-row grid and lets the user pick one of them. Each
 * constructor inflates the layout, keeps its binding and then calls populateDates. populateDates
 * builds the date list and a GenericAdapter whose item binder fills each cell and attaches a click
 * handler. The selection is held in last (the highlighted day TextView) and selectedDate, which
 * highlightDate sets when selecting. A click clears the previous highlight, highlights the tapped
 * cell and passes its date to listener; until anything is highlighted, the binder highlights the
 * final cell, today.
 */
package com.yy.eco.ui.track.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;

import app.base.ui.FragmentExtKt;
import app.ui.binding2.DateWeekItemBinding;
import app.ui.binding2.LayoutCalendarViewBinding;
import app.ui.list.GenericAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarView  extends FrameLayout {

    /**
     * Assigned in both constructors before populateDates runs; getBinding and populateDates throw
     * if it is still null.
     */
    public LayoutCalendarViewBinding binding;

    public final LayoutCalendarViewBinding getBinding() {
        LayoutCalendarViewBinding current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final void setBinding( LayoutCalendarViewBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Called with the tapped date after the highlight has moved; while null, a click only changes
     * the highlight. setOnDateListener rejects null, setListener accepts it.
     */
    public Function1<? super Date, Unit> listener;

    public final Function1<Date, Unit> getListener() {
        return (Function1<Date, Unit>) this.listener;
    }

    public final void setListener( Function1<? super Date, Unit> listener) {
        this.listener = listener;
    }

    /**
     * TextView of the currently highlighted cell, written when highlightDate selects. It is read
     * to clear the old highlight on a click and to decide whether the default highlight still
     * applies.
     */
    public TextView last;

    public final TextView getLast() {
        return this.last;
    }

    public final void setLast( TextView last) {
        this.last = last;
    }

    /**
     * Date of the last highlighted cell; deselecting a cell does not clear it, so it keeps the
     * most recent pick.
     */
    public Date selectedDate;

    public final Date getSelectedDate() {
        return this.selectedDate;
    }

    public final void setSelectedDate( Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public CalendarView( Context context) {
        super(context);

        Intrinsics.checkParameterIsNotNull(context, "context");
        // The inflater returns the layout's own root because attachToRoot is false; that root is
        // what bind expects, and addView then attaches it to this frame.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_calendar_view, this, false);
        LayoutCalendarViewBinding binding = LayoutCalendarViewBinding.bind(view);
        Intrinsics.checkExpressionValueIsNotNull(binding, "LayoutCalendarViewBinding.bind(view)");
        this.binding = binding;
        this.addView(view);
        // populateDates reads binding, so it must run after binding is assigned.
        this.populateDates();
    }


    public CalendarView( Context context,  AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_calendar_view, this, false);
        LayoutCalendarViewBinding binding = LayoutCalendarViewBinding.bind(view);
        Intrinsics.checkExpressionValueIsNotNull(binding, "LayoutCalendarViewBinding.bind(view)");
        this.binding = binding;
        this.addView(view);
        this.populateDates();
    }

    // Shows the last seven days, ending with today.
    public final void populateDates() {
        List dateList = new ArrayList();

        // i runs from -6 to 0, giving seven dates from oldest to newest with today last. Each pass
        // takes a fresh Calendar, so every date carries the current time of day. Field 6 is
        // Calendar.DAY_OF_YEAR, and add rolls over month and year ends: from day 3 of a month, i =
        // -6 lands in the previous month.
        for(int i = -6; i <= 0; ++i) {
            Calendar instance = Calendar.getInstance();
            instance.add(6, i);
            Calendar calendar = instance;
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            Date newDate = calendar.getTime();
            dateList.add(newDate);
        }

        LayoutCalendarViewBinding current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RecyclerView recyclerView = current.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.recyclerView");
        Context context = this.getContext();
        // A span count of 7 puts all seven dates on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        current = this.binding;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        recyclerView = current.recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.recyclerView");
        GenericAdapter.Builder builder = new GenericAdapter.Builder<>(recyclerView);
        builder.layoutId(R.layout.item_calendar_view);
        builder.items((List)dateList);
        // Invoked for each cell with its view, date and position; invoke unboxes the arguments and
        // delegates to bindItem.
        final class ItemBinder extends Lambda implements Function3 {
            ItemBinder() {
                super(3);
            }

            @Override
            public Object invoke(Object view, Object data, Object position) {
                this.bindItem((View)view, (Date)data, ((Number)position).intValue());
                return Unit.INSTANCE;
            }

            public final void bindItem( View itemView,  Date itemData, int position) {
                Intrinsics.checkParameterIsNotNull(itemView, "itemView");
                Intrinsics.checkParameterIsNotNull(itemData, "itemData");
                DateWeekItemBinding bound = DateWeekItemBinding.bind(itemView);
                Intrinsics.checkExpressionValueIsNotNull(bound, "DateWeekItemBinding.bind(itemView)");
                DateWeekItemBinding binding = bound;
                String label;
                // Zero-pads the day of the month to two digits: 5 becomes "05" and 12 stays "12".
                if(itemData.getDate() < 10) {
                    TextView textView = binding.textNum;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.textNum");
                    textView.setText("0" + String.valueOf(itemData.getDate()));
                } else {
                    TextView textView = binding.textNum;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.textNum");
                    textView.setText(String.valueOf(itemData.getDate()));
                }

                // Date.getDay gives 0 for Sunday through 6 for Saturday, and each value maps to
                // its Chinese weekday label; default only covers values outside 0..6.
                switch(itemData.getDay()) {
                    case 0:
                        label = "周日";
                        break;
                    case 1:
                        label = "周一";
                        break;
                    case 2:
                        label = "周二";
                        break;
                    case 3:
                        label = "周三";
                        break;
                    case 4:
                        label = "周四";
                        break;
                    case 5:
                        label = "周五";
                        break;
                    case 6:
                        label = "周六";
                        break;
                    default:
                        label = "周";
                        break;
                }

                String week = label;
                TextView weekText = binding.textWeek;
                Intrinsics.checkExpressionValueIsNotNull(weekText, "binding.textWeek");
                weekText.setText(week);
                // The default highlight goes to the last position (today, index 6) and only while
                // no cell is highlighted. Once last is set, rebinding that cell does not reapply
                // it.
                if(CalendarView.this.getLast() == null && position == dateList.size() - 1) {
                    CalendarView view = CalendarView.this;
                    TextView numText = binding.textNum;
                    Intrinsics.checkExpressionValueIsNotNull(numText, "binding.textNum");
                    view.highlightDate(numText, itemData, true);
                }

                // A new handler is made on each bind and captures that cell's binding and date.
                final class ClickListener extends Lambda implements Function1 {
                    ClickListener() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object view) {
                        this.onClick((View)view);
                        return Unit.INSTANCE;
                    }

                    public final void onClick( View it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The old highlight is cleared first so that only one cell looks selected.
                        // Passing a null date is harmless because the deselect branch ignores it,
                        // and clicking the selected cell again clears it and then highlights it
                        // again.
                        TextView text = CalendarView.this.getLast();
                        if(text != null) {
                            CalendarView.this.highlightDate(text, (Date)null, false);
                        }

                        CalendarView view = CalendarView.this;
                        text = binding.textNum;
                        Intrinsics.checkExpressionValueIsNotNull(text, "binding.textNum");
                        view.highlightDate(text, itemData, true);

                        Function1 listener = CalendarView.this.getListener();
                        if(listener != null) {
                            Unit result = (Unit)listener.invoke(itemData);
                        }
                    }
                }

                FragmentExtKt.setDebouncedClickListener(itemView, new ClickListener());
            }
        }

        builder.itemBinder(new ItemBinder());
        builder.build();
    }

    /**
     * When selecting, sets white text on the circle background and records text and date as the
     * current selection. When not selecting, restores the text colour and removes the background
     * but leaves last and selectedDate as they were.
     */
    public final void highlightDate( TextView text,  Date itemData, boolean selected) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        if(selected) {
            text.setTextColor(this.getResources().getColor(R.color.white));
            text.setBackgroundResource(R.drawable.bg_ff6e66_color_circle);
            this.last = text;
            this.selectedDate = itemData;
        } else {
            text.setTextColor(this.getResources().getColor(R.color.back000));
            text.setBackground((Drawable)null);
        }

    }

    public final void setOnDateListener( Function1<? super Date, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }
}
