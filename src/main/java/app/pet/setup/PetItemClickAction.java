/*
 * Click handler for an achievement item, written as a Kotlin one-argument function for debounced
 * click helpers. On a click it builds a Bundle from the item and from the owning fragment's
 * current pet id, name and avatar, then opens MedalDetailsFragment with it. The type given at
 * construction only decides whether the item's id is sent.
 */
package app.pet.setup;

import android.os.Bundle;
import android.view.View;

import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PetItemClickAction extends Lambda implements Function1 {
    public final NetworkResponse.Processing itemData;
    public final PetAchievementFragment fragment;
    public final int type;

    public PetItemClickAction(PetAchievementFragment owner, int type, NetworkResponse.Processing itemData) {
        super(1);
        this.fragment = owner;
        this.type = type;
        this.itemData = itemData;
    }

    public final void onClick(View it) {
        Bundle bundle = new Bundle();
        // The "id" key is sent only for a nonzero type; otherwise the details screen gets no
        // id.
        if (this.type != 0) {
            // The id is unboxed only here, so a null item id only matters for a nonzero type.
            bundle.putLong("id", this.itemData.id.longValue());
        }
        // petId is left out of the bundle when the fragment has none; the name and avatar are
        // always put, even when null.
        Number petId = this.fragment.getPetId();
        if (petId != null) {
            bundle.putLong("petId", petId.longValue());
        }
        bundle.putString("petName", this.fragment.getNickname());
        bundle.putString("avatar", this.fragment.getAvatar());
        // classItemIndex is always unboxed, so every item needs one.
        bundle.putInt("classItemIndex", this.itemData.classItemIndex.intValue());
        CommonActivity.startFragmentActivity(this.fragment.getContext(), MedalDetailsFragment.class, bundle);
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}
