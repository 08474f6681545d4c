/*
 * Abstract data-binding base for the comment dialog layout. It keeps the edit field, the selection
 * layout, two radio buttons and a text view, plus a bindable CommentModel that a subclass writes
 * into them through setData. The static bind methods attach to an already inflated view by handing
 * it to ViewDataBinding.bind with the dialog_comment layout id and casting the result.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.comment.dialog.CommentDialog;
import com.uupet.R;

public abstract class CommentDialogBinding extends ViewDataBinding {

    public final EditText commentEdit;

    public final LinearLayout selectionLayout;

    public final RadioButton rbComment;

    public final RadioButton rbRemark;

    public final TextView textPublic;

    @Bindable
    public CommentDialog.CommentModel data;
    public CommentDialogBinding(Object bindingComponent, View root, int localFieldCount, EditText commentEdit, RelativeLayout layoutEdit, LinearLayout selectionLayout, RadioButton rbComment, RadioButton rbRemark, TextView textPublic) {
        super(bindingComponent, root, localFieldCount);
        this.commentEdit = commentEdit;
        this.selectionLayout = selectionLayout;
        this.rbComment = rbComment;
        this.rbRemark = rbRemark;
        this.textPublic = textPublic;
    }

    public abstract void setData(CommentDialog.CommentModel data);

    public static CommentDialogBinding bind(@NonNull View view) {
        // the returned component is not used; binding goes on without one
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so both overloads end in the same layout lookup.
        return CommentDialogBinding.bind(view, null);
    }

    @Deprecated
    public static CommentDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library picks the concrete binding class it maps to dialog_comment, and the cast
        // narrows that to this base type.
        return (CommentDialogBinding)bind(bindingComponent, view, R.layout.dialog_comment);
    }

}
