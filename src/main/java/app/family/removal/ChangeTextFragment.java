/*
 * Shows a single text field for editing a value under a header titled from the arguments, with a
 * Save text on the right. Builder.newInstance stores title and defTxt in the arguments; callers
 * then chain setDecimalInput or setMaxLength, which must run before initViews because input type
 * and length filter are applied only there, while the listener from setClickListener is read at
 * each click. Save is enabled only when the text is non-empty and differs from defTxt, and a click
 * hands the current text to the listener.
 */
package app.family.removal;

import android.text.InputType;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.uupet.R;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.util2.LambdaObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ChangeTextFragment extends BaseLayoutFragment {
    /**
     * The Save text view returned by addRightText; null until initViews runs, which
     * setSaveButtonEnabled checks.
     */
    public TextView titleView;
    /**
     * Static entry point holding the Builder, so callers write
     * ChangeTextFragment.Companion.newInstance(...).
     */
    public static final ChangeTextFragment.Builder Companion = new Builder();
    public HashMap viewCache;
    public ChangeTextFragment() {
        super(com.uupet.R.layout.fragment_change_text);
    }
    public Function1<? super String, Unit> clickListener;
    /**
     * 0 keeps the layout's input type, 1 selects TYPE_CLASS_NUMBER and 2, set by setDecimalInput,
     * selects numbers with a decimal point.
     */
    public int inputType;

    /**
     * -1 means no length filter is installed.
     */
    public int maxLength = -1;

    /**
     * Unchecked cast from the wildcard field type; returns null when no listener was set.
     */
    public final Function1<String, Unit> getClickListener() {
        return (Function1<String, Unit>) this.clickListener;
    }

    @Override
    public boolean isHeaderEnabled() {
        return true;
    }

    public final void setSaveButtonEnabled(boolean enable) {
        // Calls made before initViews are ignored since the Save view does not exist yet.
        if (this.titleView == null) {
            return;
        }

        TextView textView = this.titleView;
        if (textView != null) {
            textView.setEnabled(enable);
        } else {
            Intrinsics.throwNpe();
        }
    }

    @Override
    public void initViews() {
        // Missing arguments fall back to an empty title and an empty default text.
        this.setupHeader(FragmentExtKt.getStringArgumentWithDefault(this, "title", ""), true);
        String defTxt = FragmentExtKt.getStringArgumentWithDefault(this, "defTxt", "");

        this.titleView = this.addRightText(this.getString(com.uupet.R.string.Save), new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is looked up on each click, so one set after initViews still takes
                // effect; with none set, Save does nothing.
                Function1<String, Unit> listener = ChangeTextFragment.this.getClickListener();
                if (listener != null) {
                    EditText editText = (EditText)ChangeTextFragment.this.findViewCached(R.id.edit_txt);
                    Intrinsics.checkNotNullExpressionValue(editText, "edit_txt");
                    // The listener's result is not used.
                    Unit result = listener.invoke(editText.getText().toString());
                }

            }
        });
        int type = this.inputType;
        EditText editText;
        if (type != 1) {
            if (type == 2) {
                editText = (EditText)this.findViewCached(R.id.edit_txt);
                Intrinsics.checkNotNullExpressionValue(editText, "edit_txt");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        } else {
            editText = (EditText)this.findViewCached(R.id.edit_txt);
            Intrinsics.checkNotNullExpressionValue(editText, "edit_txt");
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Example: setMaxLength(8) installs LengthFilter(8), which rejects input past 8
        // characters; setFilters replaces any filters the layout defined.
        if (this.maxLength != -1) {
            EditText filterEdit = (EditText)this.findViewCached(R.id.edit_txt);
            Intrinsics.checkNotNullExpressionValue(filterEdit, "edit_txt");
            filterEdit.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        }

        // Disabled before the default text is set, and the first textChanges emission, the current
        // text, keeps it disabled because it equals defTxt.
        this.setSaveButtonEnabled(false);
        int editTextId=R.id.edit_txt;
        ((EditText)this.findViewCached(editTextId)).setText((CharSequence)defTxt);
        EditText watchedEdit = (EditText)this.findViewCached(editTextId);
        Intrinsics.checkNotNullExpressionValue(watchedEdit, "edit_txt");
        RxTextView.textChanges(watchedEdit).observeOn(AndroidSchedulers.mainThread()).map(new Function() {

            public final CharSequence apply(CharSequence charSequence) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                // Example with defTxt "abc": typing "abcd" enables Save, while going back to "abc"
                // or clearing the field disables it again.
                if (charSequence.length() != 0 && !Intrinsics.areEqual(charSequence.toString(), defTxt)) {
                    ChangeTextFragment.this.setSaveButtonEnabled(true);
                } else {
                    ChangeTextFragment.this.setSaveButtonEnabled(false);
                }

                return charSequence;
            }

            @Override
            public Object apply(Object o) {
                return this.apply((CharSequence)o);
            }
        }).subscribe(new LambdaObserver());
    }



    /**
     * Returns this so configuration calls can be chained after newInstance.
     */
    public final ChangeTextFragment setClickListener(Function1<? super String, Unit> click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.clickListener = click;
        return this;
    }

    public final ChangeTextFragment setDecimalInput() {
        this.inputType = 2;
        return this;
    }

    public final ChangeTextFragment setMaxLength(int inputMaxLength) {
        this.maxLength = inputMaxLength;
        return this;
    }

    /**
     * Returns null while the fragment has no view; otherwise looks the id up under getView() once
     * and serves later calls from the map.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
        // Emptied on view destruction so a recreated view is looked up again instead of reusing
        // old references.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

        public static final class Builder {

        public Builder() {
        }

        /**
         * 创建带标题和默认文本的页面
         * */
        public final ChangeTextFragment newInstance(String title, String defTxt) {
            // Both arguments must be non-null; initViews reads them back, and defTxt is both the
            // starting text and the value that keeps Save disabled.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(defTxt, "defTxt");
            Bundle args = new Bundle();
            args.putInt("type", 1);
            args.putString("title", title);
            args.putString("defTxt", defTxt);
            ChangeTextFragment fragment = new ChangeTextFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
