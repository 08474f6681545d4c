/*
 * Centered welcome dialog with a single add button. Tapping it starts CreatePetInfoFragment in a
 * fragment activity with no arguments, then dismisses the dialog. The listener is an inner class,
 * so it reaches getContext and dismissDialog of the enclosing dialog. Views come from an id-keyed
 * cache that is built lazily and emptied in onDestroyView, so a recreated view isn't served stale
 * entries.
 */
package app.voice.dialog;

import android.view.View;
import android.widget.Button;

import com.yy.comm.base.CommonActivity;
import com.uupet.R;

import app.base.ui.FragmentExtKt;
import app.dialog.CenterDialogFragment;
import app.pet.setup.CreatePetInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class WelcomeDialog extends CenterDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_welcome;
    }

    @Override
    public void initView() {
        super.initView();
        Button button = (Button) getViewById(R.id.btn_add);
        FragmentExtKt.setDebouncedClickListener(button, new AddButtonClickListener());
    }

    class AddButtonClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            onClick((View) obj);
            return Unit.INSTANCE;
        }

        AddButtonClickListener() {
            super(1);
        }

        public final void onClick(View it) {
            // The next screen is started before the dismiss, using this dialog's context.
            CommonActivity.startFragmentActivity(getContext(), CreatePetInfoFragment.class, null);
            dismissDialog();
        }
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
     * Gives null while the fragment has no view. An id not found in the layout is cached as null
     * and searched for again on the next call.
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
