/*
 * Concrete binding for the comment dialog that keeps a CommentModel and the on-screen controls in
 * step in both directions. setData registers the model and sets dirty bits, and onFieldChange maps
 * each property change to its own bit. executeBindings then pushes only the flagged parts: the
 * edit text, the checked radio button, the text watcher and, on full invalidation, the listeners.
 * Input flows back three ways: typing updates data.text and calls data.onTextChanged, checking a
 * radio button calls data.onCheckedChanged, and tapping textPublic calls data.onCleared.
 */
package app.ui.binding2;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.comment.dialog.CommentDialog;
import app.ui.listener.BindingClickListener;
import app.ui.listener.RadioCheckListener;
import com.uupet.R;

public class CommentEditBinding extends CommentDialogBinding implements RadioCheckListener.RadioCheckedCallback, BindingClickListener.ClickCallback {

    /**
     * Maps view ids that have no binding tag to binding-array slots 6 and 7; slots 0 to 5 are
     * filled from views tagged in the layout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.layout_edit, 6);
        viewIds.put(R.id.layout_selection, 7);
    }
    // views
    public final LinearLayout rootLayout;
    public final RadioGroup radioGroup;
    // listeners
    public CommentTextWatcher textWatcher;
    public final RadioGroup.OnCheckedChangeListener radioCheckedListener;
    public final View.OnClickListener clickListener;
    /**
     * Inverse-binding path: after the EditText changes, it copies the current text into data.text,
     * and it drops the edit when no model is set.
     */
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // data.text
            java.lang.String dataTextString = null;
            // data
            CommentDialog.CommentModel data = CommentEditBinding.this.data;
            // data != null
            boolean dataJavaLangObjectNull = false;


            dataTextString = TextViewBindingAdapter.getTextString(commentEdit);


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.text = (dataTextString);
            }
        }
    };

    /**
     * Dirty bits are 0x1 for a replaced model or property id 0, 0x2 for property id 34, 0x4 for
     * property id 8 and 0x8 for full invalidation. The value starts as all ones, but the
     * constructor's invalidateAll leaves only 0x8.
     */
    public long dirtyFlags = -1L;

    public CommentEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    public CommentEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (EditText) bindings[1],
                (RelativeLayout) bindings[6],
                (LinearLayout) bindings[7],
                (RadioButton) bindings[4],
                (RadioButton) bindings[5],
                (TextView) bindings[2]);
        // Each setTag(null) clears the binding tag from a view once that view has been located.
        this.commentEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[3];
        this.radioGroup.setTag(null);
        this.rbComment.setTag(null);
        this.rbRemark.setTag(null);
        this.textPublic.setTag(null);
        setRootTag(root);
        // listeners
        radioCheckedListener = new RadioCheckListener(this, 2);
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 lies inside every mask tested in
            // executeBindings, so a full invalidation already redoes every step.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(@Nullable CommentDialog.CommentModel Data) {
        // Registers the model in observed slot 0, so its property changes arrive in onFieldChange;
        // a null model drops the registration.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                CommentDialog.CommentModel changedData = (CommentDialog.CommentModel) object;
                return onChangeData(fieldId);
            }
        }
        return false;
    }

    /**
     * Turns a model property change into a dirty bit and returns true so that a rebind follows;
     * unknown property ids return false and change nothing. For example, id 34 sets 0x2, which
     * only mask 0xb tests, so the text is re-read and the radio buttons are left alone.
     */
    public final boolean onChangeData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes made during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean dataCommentTypeEqualsTwo = false;
        java.lang.String dataText = null;
        int dataCommentType = 0;
        boolean dataCommentTypeEqualsOne = false;
        app.comment.dialog.CommentDialog.CommentModel data = this.data;
        app.ui.binding2.CommentEditBinding.CommentTextWatcher dataJavaLangObjectNullBindingTextWatcher = null;
        app.ui.binding2.CommentEditBinding.CommentTextWatcher textWatcher = null;
        // 0xf covers all four bits, and the inner tests decide which model values to read. For
        // example, setData sets 0x1, which matches 0xb, 0xd and 0x9, so the text, the comment type
        // and the watcher are all refreshed.
        if ((dirtyFlags & 0xfL) != 0) {





            if ((dirtyFlags & 0xbL) != 0) {

                    if (data != null) {
                        // read data.text
                        dataText = data.text;
                    }
            }
            // commentType stays 0 when data is null, which leaves both radio buttons unchecked; a
            // value of 1 checks rbComment and a value of 2 checks rbRemark.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (data != null) {
                        // read data.commentType
                        dataCommentType = data.commentType;
                    }


                // read data.commentType == 2
                dataCommentTypeEqualsTwo = (dataCommentType) == (2);
                // read data.commentType == 1
                dataCommentTypeEqualsOne = (dataCommentType) == (1);
            }
            // The watcher is created once and then reused, and bindData only swaps the model it
            // reports to. With a null model this block is skipped, so a null watcher is installed
            // below.
            if ((dirtyFlags & 0x9L) != 0 && data != null) {



                    textWatcher = this.textWatcher;
                    if (textWatcher == null) {
                        textWatcher = new CommentTextWatcher();
                        this.textWatcher = textWatcher;
                    }
                    // 		textWatcher.bindData(data)
                    dataJavaLangObjectNullBindingTextWatcher = textWatcher.bindData(data);

            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.commentEdit, dataText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Mask 0x9 excludes property bits 0x2 and 0x4, so text or type changes on the same
            // model keep the watcher that is already installed.
            TextViewBindingAdapter.setTextWatcher(this.commentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, dataJavaLangObjectNullBindingTextWatcher, textChangeListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            RadioGroupBindingAdapter.setListeners(this.radioGroup, (RadioGroup.OnCheckedChangeListener) radioCheckedListener, (InverseBindingListener)null);
            this.textPublic.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.rbComment, dataCommentTypeEqualsOne);
            CompoundButtonBindingAdapter.setChecked(this.rbRemark, dataCommentTypeEqualsTwo);
        }
    }
    // callback impls
    public final void onRadioChecked(int sourceId, RadioGroup callbackArg_0, int callbackArg_1) {
        // Forwards the checked button id from the RadioGroup to data.onCheckedChanged; checks made
        // while no model is set are dropped.
        boolean dataJavaLangObjectNull = false;
        // data
        CommentDialog.CommentModel data = this.data;
        // data != null
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            // data.onCheckedChanged
            data.onCheckedChanged(callbackArg_1);
        }
    }
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // Only textPublic is given clickListener, so a tap there calls data.onCleared when a model
        // is set.
        boolean dataJavaLangObjectNull = false;
        // data
        CommentDialog.CommentModel data = this.data;
        // data != null
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            // data.onCleared
            data.onCleared();
        }
    }
/**
 * After-text-changed hook that reports each edit to the model given to bindData. bindData returns
 * itself for a non-null model and null otherwise, and setTextWatcher receives that result.
 */
public static class CommentTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    public CommentDialog.CommentModel data;

    public CommentTextWatcher bindData(CommentDialog.CommentModel data) {
        this.data = data;
        if (data == null) {
            return null;
        }
        return this;
    }

    @Override
    public void afterTextChanged(Editable text) {
        data.onTextChanged(text);
    }
}
}
