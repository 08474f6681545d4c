/*
 * Tangram item view for one pet: on bind it reads a NetworkResponse.Entity.Pet from the cell
 * through TDataHelper and fills the name, age, avatar, sex icon, device status, QR entry and five
 * track icons. Tapping the QR area or the whole item serializes the pet to JSON under the key
 * "pet" and opens PetQrFragment or PetInfoFragment through CommonActivity. The year and month
 * fields hold the age from the last bind. A cell with no pet data leaves every view as it was.
 */
package com.yy.eco.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.alibaba.fastjson.JSON;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.widget.AvatarView;

import app.base.ui.FragmentExtKt;
import app.family.removal.PetInfoFragment;
import app.family.removal.PetQrFragment;
import com.tmall.wireless.tangram.structure.BaseCell;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PetItemView extends TBaseItemViewKt<Object> {
    public static final Companion Companion;
    /**
     * Not final and private; outside code reads it only through Companion.getType.
     */
    private static String TYPE = "PetItemView";
    /**
     * Start at 0 and are overwritten on every successful bind, so values set through the setters
     * last only until the next bind.
     */
    private Integer month;
    private Integer year;

    public PetItemView(Context context) {
        // The layout resource is handed to TBaseItemViewKt; the findViewById lookups below depend
        // on these ids existing in it.
        super(context, R.layout.layout_pet_item);
        this.month = 0;
        this.year = 0;
    }

    public final Integer getYear() { return this.year; }

    public final void setYear(Integer year) { this.year = year; }

    public final Integer getMonth() { return this.month; }

    public final void setMonth(Integer month) { this.month = month; }

    @Override
    public void postBindView(BaseCell<?> cell) {
        // A null result returns before any view changes, so a reused view keeps the previous pet's
        // content.
        NetworkResponse.Entity.Pet pet = TDataHelper.getData(cell, NetworkResponse.Entity.Pet.class);
        if (pet == null) {
            return;
        }
        TextView nameText = (TextView) findViewById(R.id.text_name);
        nameText.setText(pet.nickname);
        this.year = pet.year;
        this.month = pet.month;
        // Age shows both parts when neither is zero, else only the non-zero one
        if ((this.year == null || this.year.intValue() != 0) && (this.month == null || this.month.intValue() != 0)) {
            TextView ageText = (TextView) findViewById(R.id.text_age);
            ageText.setText(this.year + "年" + this.month + "月");
        } else if (this.month == null || this.month.intValue() != 0) {
            TextView ageText = (TextView) findViewById(R.id.text_age);
            ageText.setText(this.month + "月");
        } else if (this.year == null || this.year.intValue() != 0) {
            TextView ageText = (TextView) findViewById(R.id.text_age);
            ageText.setText(this.year + "年");
        } else {
            TextView ageText = (TextView) findViewById(R.id.text_age);
            ageText.setText("");
        }
        ((AvatarView) findViewById(R.id.avatar_view)).setPetImage(pet.avatar);
        // Only sex value 2 selects the woman icon; every other value, including 0, shows the man
        // icon.
        if (pet.sex == 2) {
            ((ImageView) findViewById(R.id.image_sex)).setImageResource(R.drawable.ic_flag_woman);
        } else {
            ((ImageView) findViewById(R.id.image_sex)).setImageResource(R.drawable.ic_flag_man);
        }
        // A positive id shows the linked label in green; zero or below shows the unlinked label in
        // grey.
        if ((int) pet.deviceId > 0) {
            TextView deviceText = (TextView) findViewById(R.id.text_device);
            deviceText.setText("已关联设备");
            ((TextView) findViewById(R.id.text_device)).setTextColor(Color.parseColor("#44C65F"));
        } else {
            TextView deviceText = (TextView) findViewById(R.id.text_device);
            deviceText.setText("未关联设备");
            ((TextView) findViewById(R.id.text_device)).setTextColor(Color.parseColor("#A1A1A1"));
        }
        // INVISIBLE rather than GONE keeps the QR area's space, so the row layout does not shift
        // between pets.
        if (pet.applyId > 0L) {
            LinearLayoutCompat qrLayout = (LinearLayoutCompat) findViewById(R.id.image_qr);
            qrLayout.setVisibility(View.INVISIBLE);
        } else {
            LinearLayoutCompat qrLayout = (LinearLayoutCompat) findViewById(R.id.image_qr);
            qrLayout.setVisibility(View.VISIBLE);
        }
        // The listener is attached whatever the visibility; an invisible view takes no touches.
        // The lambda captures this bind's pet, and a later bind replaces the listener.
        FragmentExtKt.setDebouncedClickListener((LinearLayoutCompat) findViewById(R.id.image_qr), it -> {
            Bundle bundle = new Bundle();
            bundle.putString("pet", JSON.toJSONString(pet));
            CommonActivity.start(PetItemView.this.getContext(), PetQrFragment.class, bundle);
            return Unit.INSTANCE;
        });
        // The binding or its root may be null, in which case the whole-item click is not set and
        // an earlier listener stays.
        ViewBinding binding = getBinding();
        if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
                FragmentExtKt.setDebouncedClickListener(root, it -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("pet", JSON.toJSONString(pet));
                    CommonActivity.start(PetItemView.this.getContext(), PetInfoFragment.class, bundle);
                    return Unit.INSTANCE;
                });
            }
        }
        // Lights the first lightStars of five track icons and resets the rest: 3 lights icons 1 to
        // 3, values of 5 or more light all, and 0 or below lights none.
        int lightStars = pet.lightStars;
        if (lightStars >= 1) {
            ((ImageView) findViewById(R.id.image_track_1)).setImageResource(R.drawable.ic_flag_track);
        } else {
            ((ImageView) findViewById(R.id.image_track_1)).setImageResource(R.drawable.ic_flag_track_def);
        }
        if (lightStars >= 2) {
            ((ImageView) findViewById(R.id.image_track_2)).setImageResource(R.drawable.ic_flag_track);
        } else {
            ((ImageView) findViewById(R.id.image_track_2)).setImageResource(R.drawable.ic_flag_track_def);
        }
        if (lightStars >= 3) {
            ((ImageView) findViewById(R.id.image_track_3)).setImageResource(R.drawable.ic_flag_track);
        } else {
            ((ImageView) findViewById(R.id.image_track_3)).setImageResource(R.drawable.ic_flag_track_def);
        }
        if (lightStars >= 4) {
            ((ImageView) findViewById(R.id.image_track_4)).setImageResource(R.drawable.ic_flag_track);
        } else {
            ((ImageView) findViewById(R.id.image_track_4)).setImageResource(R.drawable.ic_flag_track_def);
        }
        if (lightStars >= 5) {
            ((ImageView) findViewById(R.id.image_track_5)).setImageResource(R.drawable.ic_flag_track);
        } else {
            ((ImageView) findViewById(R.id.image_track_5)).setImageResource(R.drawable.ic_flag_track_def);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final String getType() {
            return TYPE;
        }
    }

    static {
        // Runs when the class loads, so the Companion exists before any getType call.
        Companion = new Companion(null);
        TYPE = "PetItemView";
    }
}
