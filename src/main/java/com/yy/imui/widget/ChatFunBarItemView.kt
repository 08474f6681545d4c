/*
 * Binds a Tangram item view for the chat function bar. It shows the new-friend count on a badge
 * and wires debounced clicks that open the contacts and add-friend screens through CommonActivity.
 */
package com.yy.imui.widget

import android.content.Context
import app.base.ui.click
import app.contact.ui.AddFriendFragment
import app.contact.ui.ContactsFragment
import app.controller.SessionManager
import contact.model.ContactManager
import app.chat.ui.FriendsMenuBindingBase
import com.tmall.wireless.tangram.structure.BaseCell
import com.yy.comm.base.CommonActivity
import com.yy.comm.tangram.widgets.TBaseItemViewKt
import com.yy.comm.widget.BadgeTextView
import com.yy.imui.R

class ChatFunBarItemView(context: Context) : TBaseItemViewKt<Any>(context, R.layout.layout_chat_fun_bar_item) {

    override fun postBindView(holder: BaseCell<*>?) {
        // The cast throws ClassCastException if the item's binding is some other type.
        val binding = binding as FriendsMenuBindingBase
        val contactsBadge = findViewById<BadgeTextView>(R.id.contacts_badge)
        val contactManager = ContactManager.getInstance()
        contactsBadge.setNum(contactManager.newFriendNum)

        // Listeners are set again on every bind. Since click replaces the view's listener, each
        // rebind also resets the 500 ms timer.
        binding.contactsView.click {
            CommonActivity.startFragmentActivity(context, ContactsFragment::class.java, null)
        }
        binding.addFriendView.click {
            CommonActivity.startFragmentActivity(context, AddFriendFragment::class.java, null)
        }
        binding.transferView.click {
            SessionManager.getInstance().account
            context
            throw NullPointerException()
        }

    }

    companion object {
        @JvmField
        val TYPE: String = ChatFunBarItemView::class.java.simpleName
    }
}
