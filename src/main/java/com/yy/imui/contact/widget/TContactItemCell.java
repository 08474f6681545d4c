/*
 * Reads the FriendApplyEntity from the Tangram cell at bind time and keeps the button state in the
 * entity's agreeFlag, so a row bound again shows the same state. The tap starts a user fetch, and
 * its success updates both the entity and the button.
 */
package com.yy.imui.contact.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;

import app.chat.ChatUtil;
import app.contact.model.data.FriendApplyEntity;
import app.util2.LambdaObserver;
import contact.model.ContactManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * One friend application in the new-friends list: avatar, name and note; Accept agrees to it
 * (ContactManager.fetchUser), after which the row shows the user as added.
 */
public class TContactItemCell extends TBaseItemViewKt<FriendApplyEntity> {

    public TContactItemCell(Context context) {
        super(context, R.layout.item_friend_apply);
    }

    @Override
    public void postBindView(BaseCell<?> cell) {
        final FriendApplyEntity entity = TDataHelper.getData(cell, FriendApplyEntity.class);
        // With no entity, nothing is bound and the views keep their earlier content.
        if (entity == null) {
            return;
        }
        ChatUtil.INSTANCE.loadAvatar((ImageView) findViewById(R.id.image_avatar), entity.smallAvatarUrl, R.drawable.ic_default_user);
        ((TextView) findViewById(R.id.text_name)).setText(entity.nickName);
        ((TextView) findViewById(R.id.text_comment)).setText(entity.leaveComments);
        final TextView agree = findViewById(R.id.text_agree);
        // agreeFlag decides both the text and the enabled state, so a row that has already been
        // accepted can't be tapped again.
        agree.setText(entity.agreeFlag ? R.string.Added : R.string.accept);
        agree.setEnabled(!entity.agreeFlag);
        // The result is observed on the main thread because the success handler changes views.
        agree.setOnClickListener(v -> ContactManager.getInstance().fetchUser(entity.uin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LambdaObserver<>(user -> {
                    // Setting the flag on the entity, not only on the view, keeps Added when the
                    // row is bound again later.
                    entity.agreeFlag = true;
                    agree.setText(R.string.Added);
                    agree.setEnabled(false);
                })));
    }
}
