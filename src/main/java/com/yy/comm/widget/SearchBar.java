/*
 * A search bar that inflates its layout into this FrameLayout and sets it up from XML attributes:
 * icon, background, cancel button, enabled state, hint, clear button and initial keyboard state.
 * Callers subscribe to two streams. One gives debounced text changes and keeps the clear icon and
 * cursor in step. The other gives IME search, send or done actions. The field lastText links
 * setInputTextNoSearch to the text stream's filter, so text set that way produces no emission.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.comm.R;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent;
import app.ui.binding.SearchBarBinding;
import app.util2.LambdaObserver;
import app.util2.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SearchBar extends FrameLayout {

    /**
     * Text set by setInputTextNoSearch. It stays non-null until some text passes the filter in
     * observeTextChanges, which then clears it.
     */
    public String lastText;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarBinding binding;

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and are
        // reached through binding.
        binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true);
        // With a null attrs set, as from the one-argument constructor, every read falls back to
        // its default: no cancel button, null hint, editable, no keyboard.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        //是否显示右侧文字按钮
        boolean SearbarIsCancel = typedArray.getBoolean(R.styleable.SearchBar_cancelable, false);
        //提示文字
        String hintText = typedArray.getString(R.styleable.SearchBar_hintText);
        //控制是否弹出键盘
        boolean hasInputMannager = typedArray.getBoolean(R.styleable.SearchBar_hasInputManager, false);
        //搜索图标（可选）
        Drawable editIcon = typedArray.getDrawable(R.styleable.SearchBar_searchIconSrc);
        if (editIcon != null) {
            binding.editSearch.setCompoundDrawablesWithIntrinsicBounds(editIcon, null, null, null);
        }

        // A resource id of 0 means the attribute is absent, so the default rounded white
        // background is used.
        int backId = typedArray.getResourceId(R.styleable.SearchBar_searchBackground, 0);
        if (backId != 0) {
            binding.layoutBar.setBackgroundResource(backId);
        } else {
            binding.layoutBar.setBackground(getResources().getDrawable(R.drawable.bg_white_color_round));
        }

        if (SearbarIsCancel) {
            binding.textCancel.setVisibility(VISIBLE);
        } else {
            binding.textCancel.setVisibility(GONE);
        }
        boolean editEnable = typedArray.getBoolean(R.styleable.SearchBar_editEnable, true);
        // editEnable is read before this point because the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
        binding.editSearch.setEnabled(editEnable);
        binding.editSearch.setHint(hintText);
        // Clearing goes through setInputText, so the empty text reaches observeTextChanges like
        // typed text and hides this icon again.
        binding.imgSearchDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputText("");
            }
        });
        // The keyboard is shown only for an editable field that asked for it; in every other case
        // it is hidden.
        if (hasInputMannager && editEnable) {
            showKeyboardDelayed();
        } else {
            hideKeyboard();
        }

    }

    /**
     * 观察输入框文字改变的
     */
    public Observable<CharSequence> observeTextChanges() {
        // textChanges emits the current text on subscription, then each edit. Debounce keeps only
        // the last value after 300 ms of quiet. It delivers on a background scheduler, so
        // observeOn moves work back to the main thread before map touches views. subscribeOn keeps
        // the binding's subscription on the main thread.
        return RxTextView.textChanges(binding.editSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, CharSequence>() {

                    @Override
                    public CharSequence apply(CharSequence charSequence) {
                        updateClearVisibility(charSequence);
                        return charSequence;
                    }

                    // INVISIBLE rather than GONE keeps the icon's space, so the layout does not
                    // shift. The selection call puts the cursor at the end of the text.
                    public CharSequence updateClearVisibility(CharSequence charSequence) {
                        if (charSequence.length() > 0) {
                            binding.imgSearchDel.setVisibility(View.VISIBLE);
                        } else {
                            binding.imgSearchDel.setVisibility(View.INVISIBLE);
                        }
                        binding.editSearch.setSelection(charSequence.length());
                        return charSequence;
                    }
                })
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) {
                        // Empty text always passes. For example, after
                        // setInputTextNoSearch("cat"), the debounced "cat" equals lastText and is
                        // dropped, with lastText kept. A later "cats" passes and clears lastText.
                        boolean passes = TextUtils.isEmpty(lastText) || TextUtils.isEmpty(charSequence) || !lastText.equals(charSequence.toString());
                        if (passes) {
                            lastText = null;
                        }
                        return passes;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller attaches its own click handling to the cancel text.
     */
    public TextView getCancelView() {
        return binding.textCancel;
    }

    /**
     * 观察输入法(软键盘)搜索键动作
     */
    public Observable<TextViewEditorActionEvent> observeEditorActions() {
        // Only search, send and done IME actions pass; any other action id is dropped.
        return RxTextView.editorActionEvents(binding.editSearch)
                .filter(new Predicate<TextViewEditorActionEvent>() {
                    @Override
                    public boolean test(TextViewEditorActionEvent actionEvent) {
                        return actionEvent.getActionId() == EditorInfo.IME_ACTION_SEARCH
                                || actionEvent.getActionId() == EditorInfo.IME_ACTION_SEND
                                || actionEvent.getActionId() == EditorInfo.IME_ACTION_DONE;
                    }
                });
    }

    public String getInputText() {
        return binding.editSearch.getText().toString();
    }

    public void setInputText(String text) {
        binding.editSearch.setText(text);
    }

    /**
     * lastText is set after setText. This still works because the text stream is debounced: the
     * filter runs about 300 ms later and finds lastText already set.
     */
    public void setInputTextNoSearch(String text) {
        binding.editSearch.setText(text);
        this.lastText = text;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        binding.editSearch.setOnFocusChangeListener(listener);
    }


    /**
     * 延迟显示键盘
     */
    public void showKeyboardDelayed() {
        // The timer fires on a background scheduler, so observeOn brings the keyboard call to the
        // main thread.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LambdaObserver<>(t -> showKeyboard()));
    }

    public void hideKeyboard() {
        CommonUtil.hideSoftInput(binding.editSearch);
    }

    private void showKeyboard() {
        CommonUtil.showSoftInput(binding.editSearch);
    }
}
