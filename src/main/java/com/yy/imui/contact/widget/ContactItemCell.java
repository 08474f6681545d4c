/*
 * Builds its row in code: a fixed avatar, a text column that takes the spare width, and a trailing
 * button. setData then fills the row for one position and wires the button to the caller's
 * listener.
 */
package com.yy.imui.contact.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;

import app.base.ui.BaseActivity;
import app.chat.ChatUtil;
import app.util2.CommonUtil;

/**
 * One row of the contact list: avatar, name and subtitle, and an add button for a user who is not
 * a friend yet (state 5 is a friend; its button shows only when added ones are not hidden).
 */
public class ContactItemCell extends LinearLayout {

    /**
     * Receives the position that was given to setData when the add button is tapped.
     */
    public interface ClickListener {
        void onItemClick(int pos);
    }

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView subTitleView;
    public final TextView buttonView;

    public ContactItemCell(BaseActivity context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels, used both as the row padding and as the text column's side
        // padding.
        int padding = CommonUtil.dpToPx(12f);
        setPadding(padding, padding, padding, padding);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(CommonUtil.dpToPx(40f), CommonUtil.dpToPx(40f)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        nameView = new TextView(context);
        subTitleView = new TextView(context);
        texts.addView(nameView);
        texts.addView(subTitleView);
        // Width 0 with weight 1 makes the text column take all the width left over after the 40 dp
        // avatar and the button, so the button stays at the right end.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttonView = new TextView(context);
        addView(buttonView);
    }

    public void setData(final int position, String name, String subTitle, String avatar, int btnType, boolean hideAdded,
                        final ClickListener listener) {
        ChatUtil.INSTANCE.loadAvatar(avatarView, avatar, R.drawable.ic_default_user);
        nameView.setText(name);
        subTitleView.setText(subTitle);
        // A null or empty subtitle removes its line, so the name alone is centred against the
        // avatar.
        subTitleView.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
        // With btnType 5 and hideAdded true, the button is hidden. With btnType 5 and hideAdded
        // false, it shows Added, disabled and without a listener. Any other btnType shows add, and
        // a tap reports the position.
        boolean friend = btnType == 5;
        buttonView.setVisibility(friend && hideAdded ? GONE : VISIBLE);
        buttonView.setText(friend ? R.string.Added : R.string.add);
        buttonView.setEnabled(!friend);
        // The cast gives the lambda a target type inside the conditional. The null clears a
        // listener left over from an earlier use of the row.
        buttonView.setOnClickListener(friend ? null : (View.OnClickListener) v -> listener.onItemClick(position));
    }
}
