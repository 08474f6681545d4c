/*
 * Binds one search-result cell at bind time: it pulls the ContactUser and the search view model
 * out of the Tangram cell, fills the layout's views and sets the tap handler.
 */
package com.yy.imui.contact.search.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.imui.contact.search.ContactSearchViewModel;

import app.chat.ChatUtil;
import contact.model.data.ContactUser;

/**
 * One found user in the contact search results: avatar, nickname and phone. A tap opens the
 * user's profile through the search view model.
 */
public class ContactSearchItem extends TBaseItemViewKt<ContactUser> {

    /**
     * Returns the class's simple name as its Tangram type string.
     */
    public static String getType() {
        return "ContactSearchItem";
    }

    public ContactSearchItem(Context context) {
        super(context, R.layout.item_contact_search);
    }

    @Override
    public void postBindView(BaseCell<?> cell) {
        final ContactUser user = TDataHelper.getData(cell, ContactUser.class);
        final ContactSearchViewModel model = (ContactSearchViewModel) TDataHelper.getViewModel(cell);
        // Without a user the method returns before touching the views or the click listener, so
        // they keep whatever an earlier binding set.
        if (user == null) {
            return;
        }
        ChatUtil.INSTANCE.loadAvatar((ImageView) findViewById(R.id.image_avatar), user.avatar, R.drawable.ic_default_user);
        ((TextView) findViewById(R.id.text_type)).setText(user.nickName);
        ((TextView) findViewById(R.id.text_date)).setText(user.key);
        // The listener is replaced on every bind and captures this binding's user, so a reused
        // item opens the right profile.
        setOnClickListener(v -> model.openUserProfile(getContext(), user));
    }
}
