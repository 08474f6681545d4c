/*
 * Shows the search history from ContactSearchViewModel as tappable items in a flexbox and lets the
 * user clear it. The suggestions observer rebuilds the items on every change. Tapping an item
 * posts its text as the new query. The clear icon asks the model to clear the history.
 */
package app.contact.search

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexboxLayout
import com.yy.comm.R.color
import com.uupet.R
import com.yy.imui.contact.search.ContactSearchViewModel
import app.base.ui.BaseLayoutFragment
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar

class ContactSearchFragment : BaseLayoutFragment(R.layout.fragment_contact_search_def) {
	lateinit var model: ContactSearchViewModel

	override fun isLazyLoad(): Boolean {
		return false
	}

	override fun initViews() {
		model = getViewModelWithActivity(
			this,
			context as FragmentActivity,
			ContactSearchViewModel::class.java
		)

		// An empty list hides the history section; every emission removes all items and adds them
		// again, so the row always mirrors the latest list.
		model.getSuggestions().observe(this, Observer { list ->
			if (list.size == 0) {
				requireView().findViewById<RelativeLayout>(R.id.layout_history).visibility =
					View.GONE
			} else {
				requireView().findViewById<RelativeLayout>(R.id.layout_history).visibility =
					View.VISIBLE
			}
			requireView().findViewById<FlexboxLayout>(R.id.flex_box).removeAllViews()
			for (key in list) {
				requireView().findViewById<FlexboxLayout>(R.id.flex_box)
					.addView(buildHistoryItem(key))
			}
		})

		requireView().findViewById<ImageView>(R.id.image_clear).setDebouncedClickListener {
			model.clearSearchHistory()
		}

	}

	private fun buildHistoryItem(txt: String): View {
		// Inflated without a parent, so the item layout's root must be a TextView for the cast
		// below.
		val inflate = layoutInflater.inflate(R.layout.item_search_text, null)
		val tvItem = inflate as TextView
		tvItem.text = txt
		tvItem.setDebouncedClickListener {
			// postValue sets the shared query to this history entry, even when it is called off
			// the main thread.
			model.getQueryLiveData().postValue(txt)
		}
		return tvItem
	}

	override fun initStatusBar() {
		val bar = ImmersionBar.with(this).statusBarColor(color.theme_background_F5F7FA)
		prepareStatusBar()
		bar.fitsSystemWindows(false).navigationBarColor(color.theme_background_F5F7FA)
			.statusBarDarkFont(true).navigationBarDarkIcon(true).init()
	}
}
