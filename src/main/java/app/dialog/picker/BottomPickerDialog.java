/*
 * Bottom-anchored wheel picker that lists caller-supplied strings and hands the chosen one to a
 * callback. A caller configures it with withTitle, withDataList and withCallback before showing
 * it. onCreate runs initViews and then setupPicker, which read title and dataList. setupPicker
 * wraps each string in a PickerEntity, fills the wheel through PickerAdapter and seeds
 * selectedValue. onChanged keeps selectedValue following the wheel, and the confirm button
 * re-reads the current item before invoking the callback.
 */
package app.dialog.picker;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uupet.R;
import com.yy.comm.widget.wheelView.WheelView;

import app.util2.CommonUtil;
import app.dialog2.wheel.OnWheelChangedListener;
import app.dialog2.wheel.OnWheelScrollListener;
import app.dialog2.wheel.WheelAdapter;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 内容选择对话框
 */
public final class BottomPickerDialog extends Dialog implements OnWheelChangedListener, OnWheelScrollListener {


    /**
     * Stays null until setupPicker finds a non-empty dataList. Confirm reads from it only when it
     * is non-null.
     */
    @Nullable
    public List<PickerEntity> entities;
    @Nullable
    public List<String> dataList;
    @Nullable
    public TextView titleView;
    @Nullable
    public WheelView pickerWheelView;
    @Nullable
    public Function1<? super String, Unit> callback;
    /**
     * Value handed to the callback. It is set to the first item when the wheel is filled and StringsKt.isBlank
     * holds for it, follows every wheel change, and is read again on confirm.
     */
    @NonNull
    public String selectedValue = "";
    /**
     * Default title, shown unless withTitle replaces it before onCreate.
     */
    @NonNull
    public String title = "标识当前WIFI";


    public BottomPickerDialog(@NonNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null, so it may only be
     * used after setupPicker has built the list.
     */
    public static final List getEntities(BottomPickerDialog dialog) {
        List<PickerEntity> entityList = dialog.entities;
        if (entityList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entitiesList");
        }

        return entityList;
    }

    public static final WheelView getPickerWheel(BottomPickerDialog dialog) {
        WheelView wheel = dialog.pickerWheelView;
        if (wheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
        }

        return wheel;
    }

    public static final String getSelectedValue(BottomPickerDialog dialog) {
        return dialog.selectedValue;
    }

    public static final void setSelectedValue(BottomPickerDialog dialog, String value) {
        dialog.selectedValue = value;
    }

    /**
     * The cast narrows the stored wildcard type. The result is null when withCallback was never
     * called, and confirm then only dismisses.
     */
    @Nullable
    public final Function1<String, Unit> getCallback() {
        return (Function1<String, Unit>) callback;
    }

    public final BottomPickerDialog withTitle(@NonNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        return this;
    }

    /**
     * The list is stored as given and read only in setupPicker, so it must be set before onCreate.
     * Changes made after setupPicker has run do not reach the wheel, which shows the separate
     * entities list.
     */
    public final BottomPickerDialog withDataList(@NonNull List<String> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.dataList = dataList;
        return this;
    }

    /**
     * 点击确定后回调
     */
    public final BottomPickerDialog withCallback(@NonNull Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before initViews sets the content view, because Android
        // rejects feature requests once content has been added.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            Intrinsics.throwNpe();
        }

        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        // Anchors the window to the bottom edge at full width (-1 is MATCH_PARENT) and makes it
        // 230 dp tall, converted to pixels for the current density.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        params.height = CommonUtil.dpToPx(this.getContext(), (float) 230.0F);
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.transparent));
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // On API 21 and later the window gets decor flags and both bars are made transparent. On
        // 28 and later it may also draw into short-edge display cutouts. Older versions fall back
        // to the translucent status and navigation flags.
        if (sdkInt >= 21) {
            params = dialogWindow.getAttributes();
            Intrinsics.checkNotNullExpressionValue(params, "dialogWindow.attributes");
            if (sdkInt >= 28) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            dialogWindow.setAttributes(params);
            View decorView = dialogWindow.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "dialogWindow.decorView");
            decorView.setSystemUiVisibility(1792);
            dialogWindow.addFlags(Integer.MIN_VALUE);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
            dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    public final void initViews() {
        // With a null parent, the root's own layout parameters are not applied; the window size is
        // set afterwards in onCreate. initViews ends by calling setupPicker, so the wheel is
        // filled as soon as the views exist.
        this.setContentView(LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_bottom_picker, null));

        View found = this.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tv_cancel)");
        TextView btnCancel = (TextView) found;
        found = this.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tv_title)");
        this.titleView = (TextView) found;
        found = this.findViewById(R.id.tv_confirm);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tv_confirm)");
        TextView btnSubmit = (TextView) found;
        found = this.findViewById(R.id.picker_wheel_view);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.picker_wheel_view)");
        this.pickerWheelView = (WheelView) found;
        this.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
        this.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The row on the wheel at confirm time wins over the value tracked by onChanged.
                // With an empty list, entities is null and the callback gets whatever
                // selectedValue already holds.
                if (BottomPickerDialog.this.entities != null) {
                    BottomPickerDialog.setSelectedValue(BottomPickerDialog.this, ((BottomPickerDialog.PickerEntity) BottomPickerDialog.getEntities(BottomPickerDialog.this).get(BottomPickerDialog.getPickerWheel(BottomPickerDialog.this).getCurrentItem())).getTime());
                }
                Function1<String, Unit> listener = BottomPickerDialog.this.getCallback();
                if (listener != null) {
                    listener.invoke(BottomPickerDialog.getSelectedValue(BottomPickerDialog.this));
                }

                BottomPickerDialog.this.dismiss();
            }
        });
        this.setupPicker();
    }

    public final void setupPicker() {
        // Each use re-reads pickerWheelView and checks it, so calling setupPicker before initViews
        // has assigned the wheel throws a named exception.
        WheelView wheel = this.pickerWheelView;
        if (wheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
        }

        wheel.setVisibleItems(3);
        wheel = this.pickerWheelView;
        if (wheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
        }

        // The dialog itself is both listeners, so onChanged and the scroll callbacks below receive
        // the wheel's events.
        wheel.addChangingListener((OnWheelChangedListener) this);
        wheel = this.pickerWheelView;
        if (wheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
        }

        wheel.addScrollingListener((OnWheelScrollListener) this);
        // The layout's own title text is replaced only when StringsKt.isBlank reports false for title.
        if (!StringsKt.isBlank(title)) {
            TextView titleText = this.titleView;
            if (titleText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            }

            titleText.setText(title);
        }

        List list = this.dataList;
        // A null dataList, meaning withDataList was never called, throws here. Only an empty list
        // can therefore reach the true branch of the check below.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mList");
        }

        boolean isEmpty;
        emptyCheck:
        {
            if (list != null) {
                Collection collection = (Collection) list;
                if (!collection.isEmpty()) {
                    isEmpty = false;
                    break emptyCheck;
                }
            }

            isEmpty = true;
        }

        // An empty list leaves the wheel without an adapter, entities null and selectedValue
        // untouched.
        if (isEmpty) {

        } else {
            this.entities = new ArrayList();
            list = this.dataList;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mList");
            }

            Iterator iterator = list.iterator();

            // Example: ["A","B","C"] becomes three PickerEntity objects at indices 0 to 2, which
            // PickerAdapter shows as "A", "B" and "C".
            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                List entityList = this.entities;
                if (entityList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("entitiesList");
                }

                entityList.add(new BottomPickerDialog.PickerEntity(str));
            }

            Context context = this.getContext();
            List entityList = this.entities;
            if (entityList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entitiesList");
            }

            BottomPickerDialog.PickerAdapter adapter = new BottomPickerDialog.PickerAdapter(context, entityList);
            wheel = this.pickerWheelView;
            if (wheel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
            }

            wheel.setViewAdapter(adapter);
            wheel = this.pickerWheelView;
            if (wheel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
            }

            // The wheel always starts on the first row. A non-blank selectedValue set beforehand
            // is kept even though the wheel shows row 0. A blank one takes that row's text, "A" in
            // the example.
            wheel.setCurrentItem(0);
            if (StringsKt.isBlank(selectedValue)) {
                entityList = this.entities;
                if (entityList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("entitiesList");
                }

                this.selectedValue = ((BottomPickerDialog.PickerEntity) entityList.get(0)).getTime();
            }

        }
    }


    @Override
    public void onChanged(@NonNull WheelView wheel, int oldValue, int newValue) {
        Intrinsics.checkNotNullParameter(wheel, "wheel");
        WheelView pickerWheel = this.pickerWheelView;
        if (pickerWheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickerWheelView");
        }

        // Only events from this dialog's own wheel are acted on. Continuing the example, scrolling
        // to index 2 sets selectedValue to "C", and confirm passes "C" to the callback.
        if (wheel == pickerWheel) {
            List entityList = this.entities;
            if (entityList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entitiesList");
            }

            this.selectedValue = ((BottomPickerDialog.PickerEntity) entityList.get(newValue)).getTime();
        }

    }


    /**
     * Scroll start and end do nothing beyond the parameter check.
     */
    @Override
    public void onScrollingStarted(@NonNull WheelView wheel) {
        Intrinsics.checkNotNullParameter(wheel, "wheel");
    }


    @Override
    public void onScrollingFinished(@NonNull WheelView wheel) {
        Intrinsics.checkNotNullParameter(wheel, "wheel");
    }

    /**
     * Wraps one picker string. getTime returns it, and toString yields the same text for
     * PickerAdapter to show.
     */
    public static final class PickerEntity {
        @NonNull
        public String time;

        @NonNull
        public final String getTime() {
            return this.time;
        }

        public PickerEntity(@NonNull String time) {
            Intrinsics.checkNotNullParameter(time, "time");
            this.time = time;
        }

        @Override
        @NonNull
        public String toString() {
            return "" + this.time;
        }
    }


    public static final class PickerAdapter extends WheelAdapter<BottomPickerDialog.PickerEntity> {

        @Override
        @NonNull
        public CharSequence getItemText(int index) {
            BottomPickerDialog.PickerEntity entity = (BottomPickerDialog.PickerEntity) this.items.get(index);
            // The row text is the entity's toString, which is the original string.
            return "" + entity.toString();
        }

        public PickerAdapter(@NonNull Context context, @NonNull List<BottomPickerDialog.PickerEntity> list) {
            super(context, list);
            Intrinsics.checkNotNullParameter(list, "list");

        }
    }
}
