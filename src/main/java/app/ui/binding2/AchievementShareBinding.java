/*
 * Abstract data-binding holder for an achievement-sharing layout: it keeps three text views as
 * fields and a bindable MedalDetailsState model, and leaves setViewModel to a concrete subclass
 * that writes the model into the views. The constructor passes the binding component, root and
 * observed-field count straight to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.pet.setup.MedalDetailsFragment;
import com.google.android.material.button.MaterialButton;
import com.yy.eco.ui.widget.AvatarView;

public abstract class AchievementShareBinding extends ViewDataBinding {

    public final TextView createTimeText;

    public final TextView documentText;

    public final TextView petNameText;

    @Bindable
    public MedalDetailsFragment.MedalDetailsState viewModel;
    /**
     * Constructor views are renamed on the way in: tvCreateTime becomes createTimeText, tvDocument
     * becomes documentText and tvPetName becomes petNameText.
     */
    public AchievementShareBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAchievementIcon, AvatarView ivIcon, LinearLayoutCompat llAchievementShare, TextView tvCreateTime, TextView tvDocument, TextView tvHighlight, TextView tvPetName, MaterialButton tvShare) {
        super(bindingComponent, root, localFieldCount);
        this.createTimeText = tvCreateTime;
        this.documentText = tvDocument;
        this.petNameText = tvPetName;
    }

    public abstract void setViewModel(MedalDetailsFragment.MedalDetailsState viewModel);
}
