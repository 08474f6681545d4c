/*
 * Shows paged contact search results from ContactSearchViewModel in a Tangram page with one linear
 * card. The view model's user list fills the card and toggles the header text. SearchPageLoader
 * fetches further pages by sending SearchUserReq for the current query and mapping each returned
 * user into a ContactUser. Each user is stored in ContactManager before the items go back to the
 * page callback.
 */
package app.contact.search

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.yy.comm.R.color
import com.yy.comm.tangram.Page
import com.yy.comm.tangram.card.LinearLayoutCard
import com.uupet.R
import com.yy.imui.contact.search.ContactSearchViewModel
import com.yy.imui.contact.search.widget.ContactSearchItem
import app.base.ui.BaseLayoutFragment
import app.base.ui.getViewModelWithActivity
import app.contact.friend.ContactRepo
import app.message.fetch.RpcResponse
import app.util2.LambdaObserver
import contact.model.ContactManager
import contact.model.data.ContactUser
import com.gyf.immersionbar.ImmersionBar
import com.tmall.wireless.tangram.dataparser.concrete.Card
import io.reactivex.functions.Consumer
import net.braretro.NettyClient
import org.telegram.xlnet.XLUserRpc

class ContactResultFragment : BaseLayoutFragment(R.layout.fragment_contact_search_result) {
	lateinit var model: ContactSearchViewModel

	override fun isLazyLoad(): Boolean {
		return false
	}

	override fun initViews() {
		// Fetched with the hosting activity, the same way ContactSearchFragment fetches it.
		model = getViewModelWithActivity(
			this, context as FragmentActivity,
			ContactSearchViewModel::class.java
		)

		//初始化RecyclerView
		val cof = Page.newPage(requireView().findViewById<RecyclerView>(R.id.recycler_view))
		cof.registerCell(ContactSearchItem.getType(), ContactSearchItem::class.java)
		val ld = LinearLayoutCard<Any>()
		// The loader is attached to this single card, which setItems later addresses by the
		// "LinearLayoutCard" key.
		cof.addCard(ld, model, SearchPageLoader())
		cof.build()

		model.getUserList().observe(this, Observer { list ->
			if (list == null || list.isEmpty()) {
				requireView().findViewById<TextView>(R.id.text_contact)
					.setVisibility(View.GONE)
				//清空ui
				cof.setItems("LinearLayoutCard", ContactSearchItem.getType(), null)
			} else {
				requireView().findViewById<TextView>(R.id.text_contact)
					.setVisibility(View.VISIBLE)
				cof.setItems("LinearLayoutCard", ContactSearchItem.getType(), list)
			}
		})
	}

	override fun initStatusBar() {
		val bar = ImmersionBar.with(this)
			.statusBarColor(color.theme_background_F5F7FA)
		prepareStatusBar()
		bar.fitsSystemWindows(false)
			.navigationBarColor(color.theme_background)
			.statusBarDarkFont(true).navigationBarDarkIcon(true).init()
	}

	inner class SearchPageLoader : Page.PageLoader {
		override fun loadPage(card: Card, page: Int, callback: Page.PageLoader.Callback?) {
			// Paging stops when the current list holds fewer than 20 users, meaning the first
			// result did not fill a page of 20; a null list still sends a request.
			val list: List<ContactUser>? = model.getUserList().value

			if (list != null && list!!.size < 20) {
				callback?.onLoaded(ContactSearchItem.getType(), emptyList<ContactUser>(), false)
				return
			}

			val builder = XLUserRpc.SearchUserReq.newBuilder()
			builder.query = model.getQueryLiveData().value
			// The page index is shifted by one, so page 1 requests pageNo 2; the size of 20
			// matches the threshold above.
			builder.pageNo = page + 1
			builder.pageSize = 20
			val req = builder.build()
			NettyClient.getInstance().sendObservable(req).subscribe(
				LambdaObserver(SearchResponseHandler(callback))
			)
		}

		private inner class SearchResponseHandler(private val callback: Page.PageLoader.Callback?) :
			Consumer<RpcResponse<XLUserRpc.SearchUserResp>> {
			override fun accept(rpcResponse: RpcResponse<XLUserRpc.SearchUserResp>) {
				// A non-zero errorCode reports failure; on success more pages are expected
				// whenever at least one user came back, so an empty page ends loading.
				if (rpcResponse.errorCode == 0) {
					val itemList: MutableList<ContactUser> = ArrayList()
					val resp = rpcResponse.body
					if (resp != null) {
						if (resp.usersCount > 0) {
							for (user in resp.usersList) {
								// Each result is mapped and stored in ContactManager before
								// display, so the cached contact reflects the search data.
								val contactData: ContactUser =
									ContactRepo.mapUser(null,user)
								ContactManager.getInstance()
									.updateUser(contactData)
								itemList.add(contactData)
							}
						}
					}
					callback?.onLoaded(
						ContactSearchItem.getType(),
						itemList, itemList.size > 0
					)
				} else {
					callback?.onFailed()
				}
			}
		}
	}
}
