/*
 * Shows the contact list. setupViews builds the list with an optional header and footer, fills it
 * from ContactManager's deletedContacts set, and starts a load when the manager is not ready. Two
 * LiveEventBus streams keep the screen current: contact events reload the list and hide the
 * loading bar, and action events update the new-friend badge. Search bar text filters the same set
 * by nickname and pushes the result to the adapter. The item click listener maps list positions
 * back to adapter rows, skipping the header and footer, before opening a contact's info page.
 */
package app.contact.ui

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jeremyliao.liveeventbus.LiveEventBus
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.setDebouncedClickListener
import app.util2.LambdaObserver
import com.uupet.R
import com.yy.comm.widget.SearchBar
import com.yy.comm.widget.TextItemView
import contact.ui.ContactListAdapter
import contact.model.ContactManager
import contact.model.data.ContactEvent
import contact.model.data.ContactUser
import app.chat.event.ActionEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArraySet
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

open class ContactsFragment : BaseLayoutFragment(R.layout.fragment_contact) {
    private lateinit var mListView: StickyListHeadersListView
    lateinit var sidebarListViewModel: ContactListView
    lateinit var mLoadingBar: ProgressBar
    lateinit var mAdapter: ContactListAdapter
    private var footerView: View? = null
    private var countsTextView: TextView? = null
    /**
     * Written by the search mapper and read by its subscriber to decide whether the new-friend row
     * is shown; empty until the first text change.
     */
    var searchKeyword: String = ""

    /**
     * Returning null skips addHeaderView, so no header row is inserted above the contacts.
     */
    open fun createHeaderView(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.layout_contact_hearder, null)
    }

    /**
     * Also stores the count label as a side effect; an override that does not set countsTextView
     * leaves it null, and updateCounts then writes nothing because of its safe calls.
     */
    open fun createFooterView(inflater: LayoutInflater): View? {
        val footerView1 = inflater.inflate(R.layout.fragment_contacts_footer, null)
        countsTextView = footerView1.findViewById<View>(R.id.counts_tv) as TextView
        return footerView1
    }

    override fun setupViews() {

        val layoutInflater = LayoutInflater.from(context)
        val headerView: View? = createHeaderView(layoutInflater)

        // 侧边字母导航条
        sidebarListViewModel = ContactListView.create(mParentView)
        mListView = sidebarListViewModel.listView
        val viewStub = mParentView.findViewById<ViewStub>(R.id.view_stub)

        // 加载中
        mLoadingBar = mParentView.findViewById<View>(R.id.loading) as ProgressBar
        // 头部
        // 顶部插入headerView
        headerView?.let {
            sidebarListViewModel.addHeaderView(headerView)
        }
        // ListView
        // 加载ListView
        mAdapter = ContactListAdapter(activity as BaseActivity)
        mAdapter.setDisplaySectionTitle(isStickyEnabled())
        mAdapter.setDividerEnable(isDividerEnabled())
        sidebarListViewModel.setup(activity, mAdapter)

        val layoutInflater1 = LayoutInflater.from(context)
        val viewGroup =
            mParentView as ViewGroup
        footerView = createFooterView(layoutInflater1)
        footerView?.let { mListView?.addFooterView(footerView) }
        setupToolbar()
        sidebarListViewModel.setItemClickListener(this.ItemClickListener())

        // Fills the list from whatever the manager already holds. If the manager is not ready, a
        // load starts and the loading bar stays visible until a ContactsLoaded event hides it.
        refreshContacts()
        if(!ContactManager.getInstance().isReady) {
            ContactManager.getInstance().loadContacts()
        } else {
            mLoadingBar.visibility = View.GONE
        }

        // 监听
        LiveEventBus.get(ContactEvent::class.java).observe(
            this, {
                // Bound to this fragment's lifecycle; any event type other than the two below is
                // ignored.
                when (it.type) {
                    ContactEvent.ContactEventType.ContactChanged -> {
                        refreshContacts()
                    }
                    // CHECKED also hides the loading bar, so while a load runs the bar stays until
                    // that event arrives.
                    ContactEvent.ContactEventType.ContactsLoaded -> {
                        mLoadingBar?.visibility = View.GONE
                        refreshContacts()
                    }
                    else -> {
                    }
                }
            })

        // 新朋友数量角标
        LiveEventBus.get(ActionEvent::class.java).observe(this, {
            if (it.actionType == 6){
                // The cast throws if an event with this action type carries a payload that is not
                // an Int.
                val count:Int = it.payload as Int

                tivNewFriend()
                    .setBadgeCount(count)
            }
        })
        // Sets the badge from the stored count at once, so it is correct before any action event
        // arrives.
        tivNewFriend()
            .setBadgeCount(ContactManager.getInstance().newFriendNum)
        tivNewFriend().setDebouncedClickListener {
            getNavController(this)?.pushFragment(
                NewFriendListFragment()
            )
        }

        /**
         * 搜索栏
         */
        mParentView.findViewById<SearchBar>(R.id.search_bar).observeTextChanges()
            .map<Set<ContactUser>> { text: CharSequence ->
                searchKeyword = text.toString()
                // Case-insensitive substring match on nickName: typing "an" keeps "Anna" and
                // "Dan". Blank text, including text of only spaces, returns the whole set
                // unfiltered. This mapping runs before observeOn, on whichever thread the text
                // stream emits; only the adapter update is moved to the main thread.
                if (!text.isBlank()){
                    val tempSet: MutableSet<ContactUser> = CopyOnWriteArraySet<ContactUser>()
                    for (user in friends){
                        val nickName = user.nickName
                        if (nickName.contains(text, true)){
                            tempSet.add(user)
                        }
                    }
                    tempSet
                }else{
                    friends
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<Set<ContactUser>> {
                // The new-friend row is hidden while a search keyword is present and shown again
                // once the keyword is blank.
                if (!searchKeyword.isBlank()){
                    val layout1 = tivNewFriend()
                    layout1.visibility = View.GONE
                }else{
                    val layout1 = tivNewFriend()
                    layout1.visibility = View.VISIBLE
                }
               // The footer count is not refreshed here, so during a search it keeps the total
               // from the last refreshContacts.
               mAdapter.updateContacts(it)
            }))
    }

    /**
     * Looks the view up on each call rather than caching it.
     */
    private fun tivNewFriend() = mParentView.findViewById<TextItemView>(R.id.tiv_new_friend)

    fun onUserClick(user: ContactUser) {
        // 系统uin不跳转
        if (ContactManager.isSystemUin(user.uin)) {
            return
        }
        //跳转到联系人获取个人信息
        ContactInfoFragment.launcher.launch(context, user.uin)
    }

    // 好友(状态5)由 ContactState 存放在 deletedSet 中
    private val friends: Set<ContactUser>
        get() {
            // Read afresh on every access, so refreshContacts and each search see the manager's
            // current set.
            return ContactManager.getInstance().deletedContacts

        }

    private fun updateCounts() {
        // Below ten rows the label is blank. For example, 9 contacts show nothing, while 12
        // contacts show the ContactsCounts text formatted with 12.
        if (mAdapter.count < 10) {
            countsTextView?.setText("")
        } else {
            countsTextView?.setText(
                getString(
                    R.string.ContactsCounts,
                    mAdapter.count
                )
            )
        }
    }

    /**
     * 刷新联系人
     */
    private fun refreshContacts() {
        mAdapter.updateContacts(friends)
        updateCounts()
    }

    /**
     * 是否显示索引
     */
    private fun isStickyEnabled(): Boolean {
        return true
    }

    /**
     * 是否显示分割线
     */
    private fun isDividerEnabled(): Boolean {
        return true
    }

    private fun setupToolbar() {
        // Everything in this block is skipped when the layout has no toolbar; the tvTitle lookup
        // assumes that view exists whenever the toolbar does.
        mParentView.findViewById<Toolbar>(R.id.toolbar)?.let {
            mParentView.findViewById<TextView>(R.id.tvTitle).setText(getString(R.string.Contacts))
            it.setNavigationIcon(R.drawable.ic_back_white)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
            it.inflateMenu(R.menu.contact_menu)
            it.menu.findItem(R.id.toolbar_contact)
                .setIcon(resources.getDrawable(R.drawable.ic_add_friend))
            it.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                    val id = menuItem.itemId
                    if (id == R.id.toolbar_contact) {
                        getNavController(this@ContactsFragment)?.pushFragment(
                            AddFriendFragment()
                        )
                    }
                    // Every menu click is reported as handled, including ids other than
                    // toolbar_contact.
                    return true
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(
            adapterView: AdapterView<*>?,
            view: View,
            position: Int,
            l: Long
        ) {
            // 点击的是表头
            if (position == 0 && sidebarListViewModel.headerAdded) {
                return
            }
            // Example with a header and five contacts: position 3 maps to adapter row 2. The
            // footer sits at position 6 and maps to 5, which is not below the count of 5, so the
            // click is ignored.
            var actualPosition: Int = position
            // 减去表头
            if (sidebarListViewModel.headerAdded) {
                actualPosition -= 1
            }
            // 点击的是底部
            if (actualPosition >= mAdapter.count) {
                return
            }

            // 联系人
            val user = mAdapter.getItem(actualPosition) as ContactUser
            onUserClick(user)
        }
    }
}
