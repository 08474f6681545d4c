/*
 * Centered dialog asking for a recording name. initView fills the edit field with defName, or
 * "语音1" when defName is null or blank, and wires the confirm button. On confirm, a blank field
 * only shows a centered toast. Otherwise the text and the dialog itself go to onConfirm, so the
 * caller decides what happens next, such as closing it. Views come from an id-keyed cache that is
 * built lazily and emptied in onDestroyView.
 */
package app.voice.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uupet.R;

import app.base.ui.FragmentExtKt;
import app.dialog.CenterDialogFragment;
import app.util2.ToastUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class RecordNameDialog extends CenterDialogFragment {

    /**
     * Stays null until set; confirming a non-blank name with no callback then does nothing.
     */
    public Function2<? super String, ? super RecordNameDialog, Unit> onConfirm;

    public final Function2<String, RecordNameDialog, Unit> getOnConfirm() {
        return (Function2<String, RecordNameDialog, Unit>) onConfirm;
    }

    /**
     * Returns this, so a caller can chain it straight after the constructor.
     */
    public final RecordNameDialog setOnConfirm(final Function2<? super String, ? super RecordNameDialog, Unit> callback) {
        onConfirm = callback;
        return this;
    }

    public String defName;

    public RecordNameDialog(String defName) {
        super();
        this.defName = defName;
    }

    // i 的最低位为 1 时使用默认名称 ""
    public RecordNameDialog(String str, int i) {
        this((i & 1) != 0 ? "" : str);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_record_name;
    }

    @Override
    public void initView() {
        super.initView();
        ((EditText) getViewById(R.id.edit)).setText(defName == null || StringsKt.isBlank(defName) ? "语音1" : defName);
        TextView textView = (TextView) getViewById(R.id.confirm);
        FragmentExtKt.setDebouncedClickListener(textView, new ConfirmClickListener());
    }

    class ConfirmClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        public ConfirmClickListener() {
            super(1);
        }
        public final void onClick(View it) {
            EditText edit = (EditText) RecordNameDialog.this.getViewById(R.id.edit);
            // isBlank also treats whitespace-only text as empty, so "  " is refused just like "".
            if (StringsKt.isBlank(edit.getText())) {
                ToastUtil.showCentered("名称不能为空！");
            } else {
                Function2<String, RecordNameDialog, Unit> callback = RecordNameDialog.this.getOnConfirm();
                if (callback != null) {
                    EditText edit2 = (EditText) RecordNameDialog.this.getViewById(R.id.edit);
                    Unit result = callback.invoke(edit2.getText().toString(), RecordNameDialog.this);
                }
            }
        }
    }

    /**
     * With i = 1, defName becomes "", which initView then shows as "语音1" because it is blank.
     */
    public RecordNameDialog() {
        this(null, 1);
    }


    //--- view cache

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Stays null while the fragment has no view. An id that isn't found is stored as null, so
     * every later call searches for it again.
     */
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
