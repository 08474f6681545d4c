/*
 * Backs an indexed contact list. updateContacts replaces the contents with a set of users sorted
 * by pinyin name, and getSectionName supplies section keys to LetterHeaderAdapter. getView reuses
 * or creates a ContactItemCell and fills it with display name, optional subtitle, avatar and
 * state, registering the adapter as the cell's click listener. Until updateContacts first runs,
 * the list is null and the adapter reports no rows.
 */
package contact.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uupet.R;
import com.yy.imui.contact.widget.ContactItemCell;

import app.ui.list.LetterHeaderAdapter;
import app.base.ui.BaseActivity;
import app.util2.CommonUtil;
import app.chat.UserProfileApi;
import contact.model.data.ContactUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;


/** @noinspection unused*/
public class ContactListAdapter extends LetterHeaderAdapter implements ContactItemCell.ClickListener {
    public BaseActivity context;
    public List<ContactUser> contacts;
    public boolean displaySubText;
    /**
     * Starts true and is passed to every cell in getView.
     */
    public boolean hideAdded = true;
    public void setDisplaySubText(boolean isDisplaySubText) {
        displaySubText = isDisplaySubText;
    }
    public void setHideAdded(boolean hideAdded) {
        this.hideAdded = hideAdded;
    }
    public ContactListAdapter(BaseActivity context) {
        this.context = context;
    }
    /**
     * Reuses the existing list object by clearing it. The comparator runs each pinyin name through
     * toPinyin again and orders by plain String.compareTo on the results. An empty set leaves an
     * empty list and still notifies the view.
     */
    public void updateContacts(Set<ContactUser> list) {
        if (null == contacts) {
            contacts = new ArrayList<>();
        } else {
            contacts.clear();
        }
        contacts.addAll(list);
        Collections.sort(contacts, new Comparator<ContactUser>() {
            @Override
            public int compare(ContactUser left, ContactUser right) {
                String leftName = left.getPinyinName();
                String rightName = right.getPinyinName();
                leftName = toPinyinForLeft(leftName);
                rightName = toPinyinForRight(rightName);
                return leftName.compareTo(rightName);
            }
        });
        notifyDataSetChanged();

    }

    private String toPinyinForLeft(String name) {
        return toPinyin(name);
    }

    private String toPinyinForRight(String name) {
        return toPinyin(name);
    }
    /**
     * The section key is toSortKey applied to the same pinyin name the sort starts from.
     */
    @Override
    public String getSectionName(int position) {
        ContactUser user = (ContactUser) getItem(position);
        String pinyin = user.getPinyinName();
        return toSortKey(pinyin);
    }

    @Override
    public void styleHeader(TextView tv) {
        super.styleHeader(tv);
        tv.setPadding(CommonUtil.dpToPx(17.0F), 0, 0, 0);
    }

    /**
     * Returns zero before the first updateContacts, since contacts is still null.
     */
    @Override
    public int getCount() {
        return null == contacts ? 0 : contacts.size();
    }

    /**
     * Returns null while no list exists; otherwise the position indexes the sorted list directly.
     */
    public Object getItem(int position) {
        return null == contacts ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The uin serves as the row id.
        return null == contacts ? 0 : contacts.get(position).uin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemCell cell;
        // A recycled convertView is cast back to the ContactItemCell created in this method.
        if (null == convertView) {
            cell = new ContactItemCell(context);
            convertView = cell;
        } else {
            cell = (ContactItemCell) convertView;
        }
        ContactUser contactUser = (ContactUser) getItem(position);

        String subTitle = "";
        // The subtitle is formatted into the ContactsFriend string and stays empty when display is
        // off or the user has none.
        if (displaySubText && !TextUtils.isEmpty(contactUser.subTitle)) {
            if (contactUser.state == 1) {
                subTitle = context.getResources().getString(R.string.ContactsFriend, contactUser.subTitle);
            } else {
                subTitle = context.getResources().getString(R.string.ContactsFriend, contactUser.subTitle);
            }

        }
        // A non-empty remark name wins over the nickname, as in getPinyinName, so the shown name
        // comes from the same field the sort uses.
        String nickName = !TextUtils.isEmpty(contactUser.remarkName) ? contactUser.remarkName : contactUser.nickName;
        int btnType = contactUser.state;

        // The user's state goes to the cell as its button type together with hideAdded, and this
        // adapter receives clicks with the row position.
        cell.setData(position,
                nickName,
                subTitle,
                contactUser.avatar,
                btnType,
                hideAdded,
                this);
        return convertView;
    }


    /**
     * pos indexes contacts directly, so it must refer to the list as last set by updateContacts.
     */
    @Override
    public void onItemClick(int pos) {
        ContactUser userContact = contacts.get(pos);
        long uid = userContact.uin;
        UserProfileApi.warmUp();

    }
}
