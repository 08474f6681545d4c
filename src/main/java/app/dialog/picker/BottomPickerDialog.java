package app.dialog.picker;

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

import h.a0.n_2;
import h.p;
import h.v.a.l_2;
import h.v.b.g_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 内容选择对话框
 */
public final class BottomPickerDialog extends Dialog implements OnWheelChangedListener, OnWheelScrollListener {


    /**
     * Configure with withTitle, withDataList and withCallback before the first show. onCreate
     * builds the wheel from title and dataList once, so later calls do not refresh it.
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
    public l_2<? super String, p> callback;
    /**
     * Value handed to the callback. It is set to the first item when the wheel is filled and n_2.n
     * holds for it, follows every wheel change, and is read again on confirm.
     */
    @NonNull
    public String selectedValue = "";
    /**
     * Shown when withTitle is never called.
     */
    @NonNull
    public String title = "标识当前WIFI";


    public BottomPickerDialog(@NonNull Context context) {
        super(context);
        g_2.f(context, "context");
    }

    /**
     * Static accessors let the anonymous click listeners in initViews reach these fields.
     */
    public static final List getEntities(BottomPickerDialog dialog) {
        List<PickerEntity> entityList = dialog.entities;
        if (entityList == null) {
            g_2.t("entitiesList");
        }

        return entityList;
    }

    public static final WheelView getPickerWheel(BottomPickerDialog dialog) {
        WheelView wheel = dialog.pickerWheelView;
        if (wheel == null) {
            g_2.t("pickerWheelView");
        }

        return wheel;
    }

    public static final String getSelectedValue(BottomPickerDialog dialog) {
        return dialog.selectedValue;
    }

    public static final void setSelectedValue(BottomPickerDialog dialog, String value) {
        dialog.selectedValue = value;
    }

    @Nullable
    public final l_2<String, p> getCallback() {
        return (l_2<String, p>) callback;
    }

    public final BottomPickerDialog withTitle(@NonNull String title) {
        g_2.f(title, "title");
        this.title = title;
        return this;
    }

    public final BottomPickerDialog withDataList(@NonNull List<String> dataList) {
        g_2.f(dataList, "dataList");
        this.dataList = dataList;
        return this;
    }

    /**
     * 点击确定后回调
     */
    public final BottomPickerDialog withCallback(@NonNull l_2<? super String, p> callback) {
        g_2.f(callback, "callback");
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which calls setContentView. The platform rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            g_2.n();
        }

        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = -1;
        // 230dp converted to pixels; at density 3.0 that is 690 px.
        params.height = CommonUtil.dpToPx(this.getContext(), (float) 230.0F);
        dialogWindow.setAttributes(params);
        dialogWindow.setBackgroundDrawable(e.g.b.b.d(this.getContext(), R.drawable.transparent));
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // Status and navigation bar colors can only be set from API 21. Older devices fall back to
        // the translucent flags below.
        if (sdkInt >= 21) {
            params = dialogWindow.getAttributes();
            g_2.b(params, "dialogWindow.attributes");
            // layoutInDisplayCutoutMode exists only from API 28.
            if (sdkInt >= 28) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            dialogWindow.setAttributes(params);
            View decorView = dialogWindow.getDecorView();
            g_2.b(decorView, "dialogWindow.decorView");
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
        this.setContentView(LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_bottom_picker, null));

        View found = this.findViewById(R.id.tv_cancel);
        g_2.b(found, "findViewById(R.id.tv_cancel)");
        TextView btnCancel = (TextView) found;
        found = this.findViewById(R.id.tv_title);
        g_2.b(found, "findViewById(R.id.tv_title)");
        this.titleView = (TextView) found;
        found = this.findViewById(R.id.tv_confirm);
        g_2.b(found, "findViewById(R.id.tv_confirm)");
        TextView btnSubmit = (TextView) found;
        found = this.findViewById(R.id.picker_wheel_view);
        g_2.b(found, "findViewById(R.id.picker_wheel_view)");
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
                // Reads the wheel's current item directly instead of relying on the value kept by
                // onChanged. It then runs the optional callback before dismissing.
                BottomPickerDialog.setSelectedValue(BottomPickerDialog.this, ((BottomPickerDialog.PickerEntity) BottomPickerDialog.getEntities(BottomPickerDialog.this).get(BottomPickerDialog.getPickerWheel(BottomPickerDialog.this).getCurrentItem())).getTime());
                l_2<String, p> listener = BottomPickerDialog.this.getCallback();
                if (listener != null) {
                    p result = listener.invoke(BottomPickerDialog.getSelectedValue(BottomPickerDialog.this));
                }

                BottomPickerDialog.this.dismiss();
            }
        });
        this.setupPicker();
    }

    public final void setupPicker() {
        WheelView wheel = this.pickerWheelView;
        if (wheel == null) {
            g_2.t("pickerWheelView");
        }

        wheel.setVisibleItems(3);
        wheel = this.pickerWheelView;
        if (wheel == null) {
            g_2.t("pickerWheelView");
        }

        // This dialog receives both change and scroll events; only onChanged does any work.
        wheel.addChangingListener((OnWheelChangedListener) this);
        wheel = this.pickerWheelView;
        if (wheel == null) {
            g_2.t("pickerWheelView");
        }

        wheel.addScrollingListener((OnWheelScrollListener) this);
        // The layout's own title text is replaced only when n_2.n reports false for title.
        if (!n_2.n(title)) {
            TextView titleText = this.titleView;
            if (titleText == null) {
                g_2.t("tvTitle");
            }

            titleText.setText(title);
        }

        List list = this.dataList;
        if (list == null) {
            g_2.t("mList");
        }

        // A null dataList counts as empty. In that case no entities or adapter are created and the
        // wheel stays unfilled.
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

        if (isEmpty) {

        } else {
            // A fresh list each time, with one PickerEntity per string in dataList order;
            // duplicates are kept.
            this.entities = new ArrayList();
            list = this.dataList;
            if (list == null) {
                g_2.t("mList");
            }

            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                String str = (String) iterator.next();
                List entityList = this.entities;
                if (entityList == null) {
                    g_2.t("entitiesList");
                }

                entityList.add(new BottomPickerDialog.PickerEntity(str));
            }

            Context context = this.getContext();
            List entityList = this.entities;
            if (entityList == null) {
                g_2.t("entitiesList");
            }

            BottomPickerDialog.PickerAdapter adapter = new BottomPickerDialog.PickerAdapter(context, entityList);
            wheel = this.pickerWheelView;
            if (wheel == null) {
                g_2.t("pickerWheelView");
            }

            wheel.setViewAdapter(adapter);
            wheel = this.pickerWheelView;
            if (wheel == null) {
                g_2.t("pickerWheelView");
            }

            // The wheel always starts on the first item.
            wheel.setCurrentItem(0);
            // A selectedValue already set through setSelectedValue is kept, even though the wheel
            // shows item 0.
            if (n_2.n(selectedValue)) {
                entityList = this.entities;
                if (entityList == null) {
                    g_2.t("entitiesList");
                }

                this.selectedValue = ((BottomPickerDialog.PickerEntity) entityList.get(0)).getTime();
            }

        }
    }


    @Override
    public void onChanged(@NonNull WheelView wheel, int oldValue, int newValue) {
        g_2.f(wheel, "wheel");
        WheelView pickerWheel = this.pickerWheelView;
        if (pickerWheel == null) {
            g_2.t("pickerWheelView");
        }

        // Other wheels are ignored. newValue is used directly as an index into entities.
        if (wheel == pickerWheel) {
            List entityList = this.entities;
            if (entityList == null) {
                g_2.t("entitiesList");
            }

            this.selectedValue = ((BottomPickerDialog.PickerEntity) entityList.get(newValue)).getTime();
        }

    }


    /**
     * Scrolling callbacks need no work; the selection is tracked in onChanged.
     */
    @Override
    public void onScrollingStarted(@NonNull WheelView wheel) {
        g_2.f(wheel, "wheel");
    }


    @Override
    public void onScrollingFinished(@NonNull WheelView wheel) {
        g_2.f(wheel, "wheel");
    }

    /**
     * Wraps one string from dataList. The wheel label and the value handed to the callback are
     * both this string, e.g. "08:00" is shown and returned.
     */
    public static final class PickerEntity {
        @NonNull
        public String time;

        @NonNull
        public final String getTime() {
            return this.time;
        }

        public PickerEntity(@NonNull String time) {
            g_2.f(time, "time");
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
            // The label is the entity's toString, which is its time.
            BottomPickerDialog.PickerEntity entity = (BottomPickerDialog.PickerEntity) this.items.get(index);
            return "" + entity.toString();
        }

        public PickerAdapter(@NonNull Context context, @NonNull List<BottomPickerDialog.PickerEntity> list) {
            super(context, list);
            g_2.f(list, "list");

        }
    }
}
