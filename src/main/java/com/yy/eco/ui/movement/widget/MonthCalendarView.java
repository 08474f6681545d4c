/*
 * Shows one month as a seven-column grid of day cells, with a "year年month月" header and back and
 * forward arrows. curCalendar holds the shown month and curMonthDays holds its cells from
 * CalendarUtil.getMonthDays; the inner DayAdapter reads that list on every bind, so any change to
 * it must be followed by notifyDataSetChanged. Each month step sets the calendar, rebuilds the
 * list, refreshes the header and grid, updates the forward arrows, and then passes the dates of
 * the first and last cells to the callback.
 */
package com.yy.eco.ui.movement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CalendarDayBinding;
import app.base.ui.FragmentExtKt;
import app.core.base.util.calendar.CalendarUtil;
import app.core.base.util.calendar.DayInfo;
import app.ui.binding2.MonthCalendarBinding;

import com.uupet.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月历显示
 */
public final class MonthCalendarView extends FrameLayout {
    public DayAdapter adapter;
    public Calendar curCalendar;
    /**
     * Shared with DayAdapter; the start and end getters and the month callback read its first and
     * last entries, so they need it to be non-empty.
     */
    public List<? extends DayInfo> curMonthDays = new ArrayList<>();
    public Function2<? super Date, ? super Date, Unit> callback;
    public MonthCalendarBinding viewBinding;
    /**
     * Taken once in initView and never refreshed; updateArrowVisibility compares against it to
     * stop paging past the current month.
     */
    public long todayMillis;

    public MonthCalendarView(Context context) {
        super(context);
        initView();
    }

    public MonthCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public final MonthCalendarBinding getViewBinding() {
        return viewBinding;
    }

    public final void setViewBinding(MonthCalendarBinding viewBinding) {
        this.viewBinding = viewBinding;
    }

    public final List<DayInfo> getCurMonthDays() {
        return (List<DayInfo>) curMonthDays;
    }

    public final void setCurMonthDays(List<? extends DayInfo> curMonthDays) {
        this.curMonthDays = curMonthDays;
    }

    public final Calendar getCurCalendar() {
        return curCalendar;
    }

    public final void setCurCalendar(Calendar curCalendar) {
        this.curCalendar = curCalendar;
    }

    public final DayAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(DayAdapter adapter) {
        this.adapter = adapter;
    }

    public final Function2<Date, Date, Unit> getCallback() {
        return (Function2<Date, Date, Unit>) callback;
    }

    public final void setCallback(Function2<? super Date, ? super Date, Unit> callback) {
        this.callback = callback;
    }

    /**
     * For each given day number, marks the first cell with that number as selected; numbers with
     * no matching cell are skipped. It only sets flags and never clears them, so earlier
     * selections in the same list stay.
     */
    public final void setSelectedDay(List<Integer> datas) {
        for (int day : datas) {
            for (DayInfo days : curMonthDays) {
                if (days.day == day) {
                    days.selected = true;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化View
     */
    public final void initView() {
        MonthCalendarBinding inflate = MonthCalendarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        viewBinding = inflate;
        curCalendar = Calendar.getInstance();
        curMonthDays = CalendarUtil.getMonthDays(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH));
        Calendar calendar = Calendar.getInstance();
        todayMillis = calendar.getTimeInMillis();
        //默认没有下个月时，隐藏
        viewBinding.imgMonthNext.setVisibility(View.GONE);
        //默认没有下个月时，隐藏
        viewBinding.imagePageForward.setVisibility(View.INVISIBLE);
        viewBinding.textMonth.setText(getYM());
        // Seven columns, one per weekday, so the list from CalendarUtil fills the grid row by row.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter = new DayAdapter();
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.imgMonthLast.setOnClickListener(it -> {
            goToPrevMonth();
        });
        FragmentExtKt.setOnClick(viewBinding.imagePageBack, it -> {
            goToPrevMonth();
            return Unit.INSTANCE;
        });
        viewBinding.imgMonthNext.setOnClickListener(it -> {
            goToNextMonth();
        });
        FragmentExtKt.setOnClick(viewBinding.imagePageForward, it -> {
            goToNextMonth();
            return Unit.INSTANCE;
        });
    }

    /**
     * 跳转上个月
     */
    public final void goToPrevMonth() {
        int month = curCalendar.get(Calendar.MONTH);
        int year = curCalendar.get(Calendar.YEAR);
        // Day 0 of the current month rolls back to the last day of the previous month, because
        // Calendar.getInstance returns a lenient calendar. For example, March 2024 (MONTH 2)
        // becomes set(2024, 2, 0), which is 29 Feb 2024. The hour and minute fields are kept.
        curCalendar.set(year, month, 0);
        curMonthDays = CalendarUtil.getMonthDays(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH));
        viewBinding.textMonth.setText(getYM());
        adapter.notifyDataSetChanged();
        updateArrowVisibility();
        //通知接口参数
        if (callback != null) {
            // The callback gets the dates of the first and last cells of the new list.
            callback.invoke(curMonthDays.get(0).toDate()
                    , curMonthDays.get(curMonthDays.size() - 1).toDate());
        }
    }

    /**
     * 跳转下个月
     */
    public final void goToNextMonth() {
        int month = curCalendar.get(Calendar.MONTH);
        int year = curCalendar.get(Calendar.YEAR);
        // month + 2 with day 0 lands on the last day of the next month. March (2) becomes
        // set(2024, 4, 0), which is 30 April. December 2024 (11) becomes set(2024, 13, 0), which
        // rolls over to 31 January 2025.
        curCalendar.set(year, month + 2, 0);
        curMonthDays = CalendarUtil.getMonthDays(curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH));
        viewBinding.textMonth.setText(getYM());
        adapter.notifyDataSetChanged();
        updateArrowVisibility();
        //通知接口参数
        if (callback != null) {
            callback.invoke(curMonthDays.get(0).toDate()
                    , curMonthDays.get(curMonthDays.size() - 1).toDate());
        }
    }

    /**
     * 更新箭头状态
     */
    public final void updateArrowVisibility() {
        // After paging, curCalendar sits on the last day of the shown month, so for the current
        // month it is at or after todayMillis and the forward controls hide. For any earlier month
        // it is before todayMillis, so they show. GONE removes imgMonthNext from layout, while
        // INVISIBLE keeps the space of imagePageForward.
        if (curCalendar.getTimeInMillis() >= todayMillis) {
            viewBinding.imgMonthNext.setVisibility(View.GONE);
            viewBinding.imagePageForward.setVisibility(View.INVISIBLE);
        } else {
            viewBinding.imgMonthNext.setVisibility(View.VISIBLE);
            viewBinding.imagePageForward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取年月，格式：yyyy年M月
     */
    private String getYM() {
        StringBuilder append = new StringBuilder().append(String.valueOf(curCalendar.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, so 1 is added. For example, MONTH 2 in 2024 gives
        // "2024年3月".
        return append.append("年").append(curCalendar.get(Calendar.MONTH) + 1).append("月").toString();
    }

    public final Date getCurMonthStartDay() {
        return curMonthDays.get(0).toDate();
    }

    public final Date getCurMonthEndDay() {
        return curMonthDays.get(curMonthDays.size() - 1).toDate();
    }

    /**
     * Counts only cells whose day is above zero, so cells with day 0 are left out of the total.
     */
    public final int getCurMonthDayCount() {
        int count = 0;
        for (DayInfo dayInfo : curMonthDays) {
            if (dayInfo.day > 0) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Same as setCallback but returns this, so the view can be set up in one chained expression.
     */
    public final MonthCalendarView withCallback(Function2<? super Date, ? super Date, Unit> callback) {
        this.callback = callback;
        return this;
    }

    public final class DayAdapter extends RecyclerView.Adapter<DayViewHolder> {
        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDayViewHolder(parent);
        }

        public DayViewHolder createDayViewHolder(ViewGroup parent) {
            CalendarDayBinding inflate = CalendarDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DayViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            DayInfo info = curMonthDays.get(position);
            // A cell with day 0 is made INVISIBLE rather than GONE, so it still holds its grid
            // slot and keeps the later days under the right weekday column.
            if (info.day != 0) {
                holder.getBinding().textDay.setText("" + info.day);
                holder.getBinding().textDay.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().textDay.setVisibility(View.INVISIBLE);
            }
            holder.getBinding().textDay.setSelected(info.selected);
            // The text color is set on every bind, in both branches, because recycled holders
            // would otherwise keep the color of the cell they showed before.
            if (info.selected) {
                holder.getBinding().textDay.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.getBinding().textDay.setTextColor(getResources().getColor(R.color.back000));
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so the grid shows nothing instead of failing.
            return curMonthDays == null ? 0 : curMonthDays.size();
        }
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        public DayViewHolder(CalendarDayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final CalendarDayBinding getBinding() {
            return binding;
        }

        public CalendarDayBinding binding;
    }
}
