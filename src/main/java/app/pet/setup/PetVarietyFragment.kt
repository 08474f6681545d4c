/*
 * Lets the user pick a pet variety from a fixed list of names, sorted by pinyin, grouped under
 * letter headers, and topped by a header row with a search bar and a mixed-breed checkbox.
 * initView reads the "type" argument to choose CAT or DOG, sorts that list off the main thread,
 * and then attaches a PetVarietyAdapter. It then subscribes to search text so that each change
 * swaps the adapter's items. The mixed flag is shared state that the adapter reads whenever it
 * renders or returns an item. Tapping a row passes that item's string to callback and pops the
 * back stack, so callers should attach the callback with setCallback before the fragment is shown.
 */
package app.pet.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import app.base.ui.BaseLayoutFragment
import app.base.ui.getIntArgument
import app.base.ui.getNavController
import app.contact.ui.ContactListView
import app.ui.list.LetterHeaderAdapter
import app.util2.LambdaObserver
import im.app.base.util.PinyinUtils
import com.uupet.R
import app.ui.binding2.ItemTextBinding
import app.ui.binding2.CheckableSearchBarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Fragment inflated from fragment_pet_variety; all of its wiring happens in initView, which the
 * base class is expected to call once the view exists, since that method uses requireView.
 */
class PetVarietyFragment : BaseLayoutFragment(R.layout.fragment_pet_variety) {
    companion object {
        /**
         * Builds the fragment with its list choice stored as an argument; initView treats 1 as CAT
         * and any other value as DOG.
         */
        fun newInstance(type: Int): PetVarietyFragment {
            val f = PetVarietyFragment()
            val b = Bundle()
            // The key must match the "type" read by getIntArgument in initView; without it,
            // initView falls back to 1.
            b.putInt("type", type)
            f.arguments = b
            return f
        }
    }

    /**
     * Taken from the ContactListView in initView; the item click listener is set on it, and header
     * rows shift its positions.
     */
    lateinit var mListView: StickyListHeadersListView
    /**
     * Holds the ContactListView built over this fragment's root view; it receives the header view
     * and, after sorting, the adapter through setup.
     */
    lateinit var sidebarListViewModel: ContactListView
    /**
     * Shown while the name list is sorted in the background and hidden again once the sort
     * finishes.
     */
    lateinit var mLoadingBar: ProgressBar
    /**
     * Assigned inside the background sort task, so it is only usable after task.await(); the
     * search observer, the checkbox listener and the click handler all go through it.
     */
    lateinit var mAdapter: PetVarietyAdapter
    /**
     * Toggled by the header checkbox; when true, the adapter appends the mixed suffix both to
     * displayed text and to the value passed to callback.
     */
    var mixed = false
    /**
     * Only settable through setCallback; it receives the selected variety string on row tap and
     * stays null if never set, in which case a tap just pops the back stack.
     */
    var callback: ((String) -> Unit)? = null
        private set

    /**
     * Declared var because initView replaces it with a pinyin-sorted copy, and the search filter
     * later reads that sorted copy, so filtered results keep the sorted order.
     */
    var CAT = listOf(
        "\u963f\u6bd4\u897f\u5c3c\u4e9a\u732b",
        "\u7231\u7434\u6d77\u732b",
        "\u963f\u62c9\u4f2f\u732b",
        "\u6fb3\u5927\u5229\u4e9a\u96fe\u732b",
        "\u57c3\u53ca\u732b",
        "\u963f\u83b1\u58eb\u732b",
        "\u5b89\u54e5\u62c9\u732b",
        "\u5df4\u5398\u732b",
        "\u73ed\u6bd4\u8bfa",
        "\u4f2f\u66fc\u732b",
        "\u5df4\u897f\u77ed\u6bdb\u732b",
        "\u6ce2\u7c73\u62c9\u732b",
        "\u6ce2\u65af\u732b",
        "\u5f7c\u5f97\u79c3\u732b",
        "\u5317\u7f8e\u6d32\u77ed\u6bdb\u732b",
        "\u5e03\u5076\u732b",
        "\u4f20\u7edf\u6ce2\u65af\u732b",
        "\u8482\u51e1\u5c3c\u732b",
        "\u5fb7\u6587\u5377\u6bdb\u732b",
        "\u5fb7\u56fd\u5377\u6bdb\u732b",
        "\u4e1c\u65b9\u53cc\u8272\u732b",
        "\u4e1c\u65b9\u957f\u6bdb\u732b",
        "\u4e1c\u5947\u5c3c\u732b",
        "\u4fc4\u7f57\u65af\u65e0\u6bdb\u732b",
        "\u4fc4\u52d2\u5188\u5377\u6bdb\u732b",
        "\u4fc4\u7f57\u65af\u84dd\u732b",
        "\u4fc4\u7f57\u65af\u767d\u732b",
        "\u54c8\u74e6\u90a3\u68d5\u732b",
        "\u6c49\u5170\u8fbe\u77ed\u6bdb\u732b",
        "\u52a0\u5dde\u95ea\u4eae\u732b",
        "\u5361\u7279\u5c14\u732b",
        "\u67ef\u5c3c\u65af\u5377\u6bdb\u732b",
        "\u5361\u83b1\u5229\u4e9a\u77ed\u6bdb\u77ed\u5c3e\u732b",
        "\u67ef\u62c9\u732b",
        "\u80af\u5c3c\u4e9a\u732b",
        "\u730e\u8c79\u732b",
        "\u72f8\u82b1\u732b",
        "\u62c9\u90a6\u732b",
        "\u8934\u891b\u732b",
        "\u83b1\u514b\u65af\u957f\u6bdb\u732b",
        "\u7f8e\u56fd\u5377\u8033\u732b",
        "\u7f8e\u56fd\u77ed\u5c3e\u732b",
        "\u7f8e\u56fd\u77ed\u6bdb\u732b",
        "\u7f8e\u56fd\u786c\u6bdb\u732b",
        "\u7f8e\u56fd\u591a\u8dbe\u732b",
        "\u7f8e\u56fd\u957f\u6bdb\u732b",
        "\u5b5f\u52a0\u62c9\u8c79\u732b",
        "\u5b5f\u4e70\u732b",
        "\u7f05\u7538\u732b",
        "\u7f05\u56e0\u732b",
        "\u66fc\u5c9b\u732b",
        "\u6e44\u516c\u6cb3\u77ed\u5c3e",
        "\u660e\u601d\u91d1\u732b",
        "\u66fc\u5207\u582a\u732b",
        "\u5948\u8d1d\u957f\u6bdb\u732b",
        "\u62ff\u7834\u4ed1\u732b",
        "\u632a\u5a01\u68ee\u6797\u732b",
        "\u6b27\u6d32\u77ed\u6bdb\u732b",
        "\u6b27\u897f\u732b",
        "\u6b27\u65af\u4e9a\u53f2\u70c8\u65af\u732b",
        "\u5343\u5c9b\u77ed\u5c3e\u732b",
        "\u65e5\u672c\u77ed\u5c3e\u732b",
        "\u70ed\u5e26\u8349\u539f\u732b",
        "\u72ee\u5b50\u732b",
        "\u82cf\u514b\u5170\u6298\u8033\u732b",
        "\u585e\u4f26\u76d6\u8482\u732b",
        "\u7d22\u9a6c\u732b",
        "\u65af\u82ac\u514b\u65af\u732b",
        "\u6cf0\u56fd\u94bb\u77f3\u773c\u732b",
        "\u571f\u8033\u5176\u68b5\u732b",
        "\u5a01\u5c14\u58eb\u732b",
        "\u73a9\u5177\u732b",
        "\u4e4c\u514b\u5170\u52d2\u592b\u79d1\u4f0a\u732b",
        "\u559c\u9a6c\u62c9\u96c5\u732b",
        "\u66b9\u7f57\u732b",
        "\u897f\u4f2f\u5229\u4e9a\u732b",
        "\u65b0\u52a0\u5761\u732b",
        "\u96ea\u978b\u732b",
        "\u4e9a\u6d32\u732b",
        "\u4e9a\u6d32\u7248\u957f\u6bdb\u732b",
        "\u82f1\u56fd\u957f\u6bdb\u732b",
        "\u82f1\u56fd\u77ed\u6bdb\u732b",
        "\u7ea6\u514b\u5de7\u514b\u529b\u732b",
        "\u91cd\u70b9\u8272\u77ed\u6bdb\u732b",
        "\u4f8f\u5112\u732b",
        "\u722a\u54c7\u732b",
        "\u5176\u5b83"
    )

    /**
     * Replaced in initView by a deduplicated, pinyin-sorted copy; the list contains repeated
     * escaped entries, which distinct() collapses so each name shows once.
     */
    var DOG = listOf(
        "\u827e\u82ac\u7b03\u5bbe\u72ac",
        "\u963f\u5bcc\u6c57\u730e\u72ac",
        "\u963f\u62c9\u65af\u52a0\u514b\u65af\u83b1\u51ef\u72ac",
        "\u963f\u62c9\u65af\u52a0\u96ea\u6a47\u72ac",
        "\u5b89\u5a1c\u56fe\u7267\u7f8a\u72ac",
        "\u6fb3\u6d32\u7267\u7f8a\u72ac",
        "\u6fb3\u6d32\u7267\u725b\u72ac",
        "\u6fb3\u5927\u5229\u4e9a\u4e1d\u6bdb\u6897",
        "\u6fb3\u6d32\u6897",
        "\u963f\u6c99\u74e6\u72ac",
        "\u5965\u5f17\u6d85\u6307\u793a\u730e\u72ac",
        "\u57c3\u4ec0\u7279\u96f7\u62c9\u5c71\u5730\u72ac",
        "\u7231\u5c14\u5170\u5ce1\u8c37\u6897",
        "\u7231\u5c14\u5170\u7ea2\u8272\u548c\u767d\u8272\u8d5b\u7279\u72ac",
        "\u7231\u5c14\u5170\u8d5b\u7279\u72ac",
        "\u7231\u5c14\u5170\u6897",
        "\u7231\u5c14\u5170\u6c34\u730e\u72ac",
        "\u7231\u5c14\u5170\u730e\u72fc\u72ac",
        "\u5965\u8fbe\u730e\u72ac",
        "\u7231\u5c14\u5170\u8f6f\u6bdb\u6897",
        "\u6fb3\u5927\u5229\u4e9a\u5361\u5c14\u6bd4\u72ac",
        "Appenzeller Sennenhund",
        "\u5df4\u8d1d\u7279\u72ac",
        "\u8d1d\u5409\u751f\u72ac",
        "\u5df4\u4f10\u5229\u4e9a\u5c71\u5730\u72ac",
        "\u5df4\u5409\u5ea6\u730e\u72ac",
        "\u8d1d\u9ad8\u72ac",
        "\u8d1d\u6797\u767b\u6897",
        "\u6bd4\u5229\u65f6\u739b\u5229\u8bfa\u72ac",
        "\u6bd4\u5229\u65f6\u683c\u7f57\u5b89\u8fbe\u72ac",
        "\u6bd4\u5229\u65f6\u62c9\u574e\u8bfa\u65af\u7267\u7f8a\u72ac",
        "\u6bd4\u5229\u65f6\u62c9\u80af\u52aa\u963f\u72ac",
        "\u6bd4\u5229\u65f6\u7279\u4f5b\u4f26\u72ac",
        "\u8d1d\u52a0\u9a6c\u65af\u5361\u72ac",
        "\u6bd4\u5229\u65f6\u5766\u6bd4\u8fde\u72ac",
        "\u4f2f\u6069\u5c71\u72ac",
        "\u535a\u6d1b\u5c3c\u4e9a\u72ac",
        "\u8fb9\u5883\u7267\u7f8a\u72ac",
        "\u8fb9\u5883\u6897",
        "\u6ce2\u7d22\u5c14",
        "\u6ce2\u65af\u987f\u6897",
        "\u4f2f\u745e\u72ac",
        "\u5e03\u5217\u5854\u5c3c\u730e\u72ac",
        "\u6bd4\u5229\u65f6\u7c97\u6bdb\u730e\u72ac",
        "\u535a\u7f8e\u72ac",
        "\u6591\u70b9\u72ac",
        "\u5e03\u9c81\u585e\u5c14\u683c\u91cc\u82ac\u72ac",
        "\u5e03\u5217\u5854\u5c3c\u957f\u6bdb\u72ac",
        "\u6ce2\u5229\u72ac",
        "\u516b\u54e5",
        "\u51b0\u5c9b\u7267\u7f8a\u72ac",
        "\u5317\u4eac\u72ac",
        "\u6ce2\u5170\u4f4e\u5730\u7267\u7f8a\u72ac",
        "\u6bd4\u5229\u725b\u65af\u7352",
        "\u6bd4\u5229\u725b\u65af\u7267\u7f8a\u72ac",
        "\u6807\u51c6\u96ea\u745e\u513f",
        "\u767d\u8272\u745e\u58eb\u7267\u7f8a\u72ac",
        "\u67e5\u7406\u58eb\u738b\u5c0f\u730e\u72ac",
        "\u7c97\u6bdb\u67ef\u5229\u7267\u7f8a\u72ac",
        "\u85cf\u7352",
        "cavapoochon",
        "\u6597\u725b\u9a6c\u58eb\u63d0\u592b\u72ac",
        "\u77ed\u6bdb\u67ef\u5229\u7267\u7f8a\u72ac",
        "\u77ed\u6bdb\u814a\u80a0\u72ac",
        "\u77ed\u811a\u72c4\u6587\u6897",
        "\u90fd\u67cf\u6587\u72ac",
        "\u675c\u5bbe",
        "\u77ed\u6bdb\u730e\u72d0\u72ac",
        "\u5fb7\u56fd\u957f\u6bdb\u6307\u9488\u72ac",
        "\u5fb7\u56fd\u675c\u5bbe\u72ac",
        "\u5fb7\u56fd\u7267\u7f8a\u72ac",
        "\u5fb7\u56fd\u77ed\u6bdb\u6307\u793a\u72ac",
        "\u5fb7\u56fd\u7ed2\u6bdb\u72ac",
        "\u5fb7\u56fd\u521a\u6bdb\u6307\u793a\u72ac",
        "\u5927\u578b\u96ea\u7eb3\u745e\u72ac",
        "\u5927\u578b\u52a0\u65af\u79d1\u5c3c\u84dd\u8272\u72ac",
        "\u5927\u4e39\u72ac",
        "\u5927\u767d\u718a\u72ac",
        "\u5927\u745e\u58eb\u5c71\u5730\u72ac",
        "\u5927\u660e\u65af\u7279\u5170\u5fb7\u72ac",
        "\u5927\u9f20\u6897",
        "\u4e1c\u975e\u730e\u72ac",
        "\u5927\u578b\u7f8e\u56fd\u6c34\u730e\u72ac",
        "Drentsche Patrijshond",
        "\u6069\u7279\u96f7\u5e03\u8d6b\u5c71\u5730\u72ac",
        "\u4fc4\u7f57\u65af\u9ed1\u6897\u72ac",
        "\u4fc4\u7f57\u65af\u73a9\u5177\u6897",
        "\u6cd5\u56fd\u7267\u7f8a\u72ac",
        "\u6cd5\u5170\u5fb7\u65af\u755c\u7267\u72ac",
        "\u6cd5\u56fd\u7352\u72ac",
        "\u82ac\u5170\u62c9\u666e\u730e\u72ac",
        "\u82ac\u5170\u730e\u72ac",
        "\u6cd5\u56fd\u6597\u725b\u72ac",
        "\u6cd5\u8001\u738b\u730e\u72ac",
        "\u683c\u91cc\u82ac\u5df4\u585e\u7279\u72ac",
        "\u53e4\u4ee3\u957f\u987b\u7267\u7f8a\u72ac",
        "\u9ad8\u52a0\u7d22\u7267\u7f8a\u72ac",
        "\u54e5\u987f\u585e\u7279\u72ac",
        "\u683c\u9675\u5170\u72ac",
        "\u683c\u96f7\u4f0a\u730e\u72ac",
        "\u683c\u91cc\u82ac\u79d1\u8428\u72ac",
        "\u54e5\u5a01\u65af\u72ac",
        "\u53e4\u4ee3\u82f1\u56fd\u7267\u7f8a\u72ac",
        "\u8d35\u5987\u72ac",
        "\u8d35\u5987\u72ac\uff08\u5fae\u578b\uff09",
        "\u8d35\u5987\u72ac\uff08\u6807\u51c6\uff09",
        "\u8d35\u5987\u72ac\uff08\u73a9\u5177\uff09",
        "\u521a\u6bdb\u6307\u793a\u683c\u91cc\u82ac\u72ac",
        "\u8d35\u5bbe\u96ea\u745e\u7eb3\u6df7\u79cd\u72ac",
        "\u9ed1\u8910\u730e\u6d63\u718a\u72ac",
        "\u9ed1\u4fc4\u7f57\u65af\u6897",
        "\u8377\u5170\u7267\u7f8a\u72ac",
        "\u9ec4\u91d1\u730e\u72ac",
        "\u9ec4\u91d1\u8d35\u5bbe\u72ac",
        "\u6c49\u5bc6\u5c14\u987f\u65af\u591a\u5f17\u5c14\u72ac",
        "\u54c8\u5229\u72ac",
        "\u54c8\u5a01\u90a3",
        "\u8377\u5170\u6bdb\u72ee\u72ac",
        "\u97e9\u56fd\u73cd\u5c9b\u72ac",
        "\u6e56\u7554\u6897",
        "\u8774\u8776\u72ac",
        "\u54c8\u5df4\u5c0f\u730e\u72ac",
        "\u8377\u5170\u6bdb\u72ee\u72ac",
        "\u72d0\u72f8\u73a9\u5177\u6897",
        "\u60e0\u6bd4\u7279",
        "\u9ed1\u5634\u6742\u79cd\u72ac",
        "\u5377\u6bdb\u6bd4\u718a\u72ac",
        "\u52a0\u62ff\u5927\u7231\u65af\u57fa\u6469\u72ac",
        "\u52a0\u6cf0\u9686\u7267\u7f8a\u72ac",
        "\u6377\u514b\u6897",
        "\u5377\u6bdb\u5bfb\u56de\u72ac",
        "\u79ef\u5947\u7f57\u7d20\u6897",
        "\u5377\u6bdb\u5bfb\u56de\u72ac",
        "\u91d1\u6bdb\u5bfb\u56de\u72ac",
        "\u52a0\u6cf0\u970d\u62c9\u8c79\u72ac",
        "\u51ef\u5b89\u6897",
        "\u5361\u5357\u72ac",
        "\u514b\u4f26\u4f2f\u72ac",
        "\u67ef\u5229\u7267\u7f8a\u72ac",
        "\u51ef\u5229\u84dd\u6897",
        "\u53ef\u8499\u72ac",
        "\u79d1\u514b\u5c14\u72ac",
        "\u53e3\u888b\u6bd4\u683c\u72ac",
        "\u514b\u4f26\u52c3\u730e\u72ac",
        "\u53ef\u5361\u9887\u72ac",
        "\u5170\u52a0\u65af\u79d1\u6d85\u5df4\u5409\u5ea6\u72ac",
        "\u8001\u864e\u72ac",
        "\u814a\u80a0\u72ac",
        "\u730e\u9e7f\u72ac",
        "\u730e\u72d0\u6897",
        "\u62c9\u5e03\u62c9\u591a",
        "\u62c9\u5e03\u62c9\u591a\u72ac",
        "\u7f57\u9a6c\u9601\u5a1c\u6c34\u72ac",
        "\u5170\u5f00\u590f\u8d6b\u52d2\u72ac",
        "\u5170\u6ce2\u683c\u72ac",
        "\u62c9\u8428\u72ac",
        "\u7f57\u79e6\u72ac",
        "\u7f57\u798f\u6839",
        "\u7f57\u5a01\u58eb\u6897",
        "\u7f57\u5f97\u897f\u4e9a\u810a\u80cc\u72ac",
        "\u7f57\u5a01",
        "\u52d2\u8f66\u72ac",
        "\u84dd\u8272\u82b1\u8fb9",
        "\u7f8e\u56fd\u6597\u725b\u72ac",
        "\u7f8e\u56fd\u82f1\u8bed\u6d63\u718a",
        "\u7f8e\u56fd\u7231\u65af\u57fa\u6469\u72ac",
        "\u7f8e\u56fd\u730e\u72d0\u72ac",
        "\u7f8e\u56fd\u53f2\u7279\u5bcc\u90e1\u6897",
        "\u7f8e\u56fd\u65af\u5854\u798f\u5fb7\u90e1\u6897",
        "\u7f8e\u56fd\u6c34\u730e\u72ac",
        "\u8ff7\u4f60\u6597\u725b\u6897",
        "\u68c9\u82b1\u9762\u7eb1\u72ac",
        "\u9a6c\u5c14\u6d4e\u65af",
        "\u9a6c\u8033\u4ed6\u897f\u65bd",
        "\u66fc\u7279\u65af\u7279\u6897",
        "\u739b\u96f7\u7267\u7f8a\u72ac",
        "\u9a6c\u58eb\u63d0\u592b\u72ac",
        "\u8ff7\u4f60\u725b\u5934\u6897",
        "\u8ff7\u4f60\u675c\u5bbe\u72ac",
        "\u8ff7\u4f60\u53f2\u7eb3\u838e\u72ac",
        "\u8ff7\u4f60\u8d1d\u5409\u683c\u91cc\u82ac\u51e1\u4e01\u72ac",
        "\u7f8e\u56fd\u53ef\u5361\u72ac",
        "\u7267\u7f8a\u72d7",
        "\u58a8\u897f\u54e5\u65e0\u6bdb\u72ac",
        "\u725b\u5934\u6897",
        "\u90a3\u4e0d\u52d2\u65af\u7352\u72ac",
        "\u7ebd\u82ac\u5170\u72ac",
        "\u632a\u5a01\u730e\u9e8b\u72ac",
        "\u632a\u5a01\u5e03\u54c8\u5fb7\u72ac",
        "\u6b27\u4e9a\u72d7",
        "\u5e73\u6bdb\u5409\u5a03\u5a03",
        "\u5e73\u6bdb\u5bfb\u56de\u72ac",
        "\u5e15\u5c14\u68ee\u7f57\u585e\u5c14\u6897",
        "\u5f6d\u5e03\u7f57\u514b\u5a01\u5c14\u58eb\u67ef\u57fa\u72ac",
        "\u666e\u6d1b\u7279",
        "\u8461\u8404\u7259\u6ce2\u767b\u54e5\u72ac",
        "\u8461\u8404\u7259\u6307\u9488\u72ac",
        "\u8461\u8404\u7259\u6c34\u72ac",
        "Podenco Andaluz",
        "\u5e15\u7279\u5927\u52d2\u6897\u72ac",
        "\u79cb\u7530\u72ac",
        "\u6d45\u9ec4\u4e0d\u5217\u5854\u5c3c\u77ed\u817f\u72ac",
        "\u62f3\u5e08\u72ac",
        "\u66f2\u5361\u72ac",
        "\u5207\u8428\u76ae\u514b\u6d77\u6e7e\u5bfb\u56de\u72ac",
        "\u65e5\u672c\u79cb\u7530\u72ac",
        "\u65e5\u672c\u79cd",
        "\u65e5\u672c\u67f4\u72ac",
        "\u65e5\u672c\u4e1d\uff08\u7ed2\uff09\u6bdb\u72ac",
        "\u745e\u5178\u62c9\u666e\u676d\u72ac",
        "\u745e\u5178\u67ef\u57fa\u72ac",
        "\u745e\u5fb7\u670b\u730e\u6d63\u718a\u72ac",
        "\u677e\u72ee\u72ac",
        "\u4e1d\u6bdb\u814a\u80a0\u72ac",
        "\u4e1d\u6bdb\u730e\u72d0\u72ac",
        "\u677e\u9f20\u72ac",
        "\u5723\u4f2f\u7eb3\u72ac",
        "\u8428\u6469\u72ac",
        "\u8212\u4f2f\u9f50\u72ac",
        "\u82cf\u514b\u5170\u730e\u9e7f\u72ac",
        "\u82cf\u514b\u5170\u6897",
        "\u6c99\u76ae\u72d7",
        "\u4e1d\u6bdb\u6897",
        "\u65af\u5f00\u5c9b\u6897",
        "\u8428\u585e\u514b\u65af\u730e\u72ac",
        "\u5723\u4f2f\u7eb3\u72ac",
        "\u65af\u5854\u6bd4\u568e\u72ac",
        "\u65af\u5854\u798f\u90e1\u6597\u725b\u6897",
        "\u8428\u585e\u514b\u65af\u730e\u72ac",
        "\u6811\u4e1b\u6d63\u718a\u730e\u72ac",
        "\u7530\u56ed\u730e\u72ac",
        "\u7530\u91ce\u730e\u72ac",
        "\u4e07\u80fd\u6897",
        "\u5fae\u578b\u957f\u6bdb\u814a\u80a0\u72ac",
        "\u5fae\u578b\u77ed\u6bdb\u814a\u80a0\u72ac",
        "\u5fae\u578b\u4e1d\u6bdb\u814a\u80a0\u72ac",
        "\u5a01\u5c14\u58eb\u53f2\u5bbe\u683c\u72ac",
        "\u7ef4\u5e0c\u62c9\u730e\u72ac",
        "\u5a01\u739b\u730e\u72ac",
        "\u5a01\u5c14\u65af\u67ef\u57fa\u72ac\uff08\u5361\u72c4\u6839\uff09",
        "\u5a01\u5c14\u65af\u67ef\u57fa\u72ac\uff08\u5bbe\u6ce2\u57fa\uff09",
        "\u5a01\u5c14\u58eb\u6897",
        "\u5c0f\u578b\u683c\u91cc\u82ac\u8d5b\u7279\u72ac",
        "\u8840\u730e\u72ac",
        "\u897f\u897f\u91cc\u730e\u72ac",
        "\u5e0c\u814a\u730e\u72ac",
        "\u5308\u7259\u5229\u5e93\u7ef4\u65af\u72ac",
        "\u5308\u7259\u5229\u7ef4\u5179\u62c9\u72ac",
        "\u5308\u7259\u5229\u5e38\u601d\u7ef4\u5179\u62c9\u72ac",
        "\u65b0\u65af\u79d1\u820d\u730e\u9e2d\u5bfb\u730e\u72ac",
        "\u65b0\u897f\u5170\u6c49\u7279\u5a01\u72ac",
        "\u65af\u79d1\u820d\u8bf1\u9e2d\u5bfb\u56de\u72ac",
        "\u96ea\u7eb3\u745e\u72ac",
        "\u897f\u91cc\u6c49\u6897",
        "\u559c\u4e50\u8482\u7267\u7f8a\u72ac",
        "\u897f\u5df4\u72ac",
        "\u897f\u65bd",
        "\u897f\u6bd4\u5229\u4e9a\u96ea\u6a47\u72ac",
        "\u5c0f\u660e\u65af\u7279\u5170\u5fb7\u72ac",
        "\u897f\u73ed\u7259\u6c34\u72ac",
        "\u897f\u85cf\u730e\u6897",
        "\u897f\u85cf\u6897",
        "\u897f\u9ad8\u5730\u767d\u6897",
        "\u5e0c\u814a\u5bb6\u5ead\u72ac",
        "\u610f\u5927\u5229\u5e03\u62c9\u53ef\u72ac",
        "\u7f8a\u6bdb\u886b\u5a01\u5c14\u58eb\u67ef\u57fa\u72ac",
        "\u82f1\u56fd\u66f2\u5361\u72ac",
        "\u82f1\u56fd\u730e\u72d0\u72ac",
        "\u82f1\u56fd\u585e\u7279\u72ac",
        "\u82f1\u56fd\u73a9\u5177\u72ac",
        "\u82f1\u56fd\u73a9\u5177\u6897",
        "\u4f9d\u6bd4\u6c99\u730e\u72ac",
        "\u610f\u5927\u5229\u683c\u96f7\u4f0a\u730e\u72ac",
        "\u610f\u5927\u5229\u65af\u76ae\u5965\u5c3c\u72ac",
        "\u610f\u5927\u5229\u730e\u72ac",
        "\u82f1\u56fd\u53ef\u5361\u72ac",
        "\u82f1\u56fd\u53f2\u5bbe\u683c\u730e\u72ac",
        "\u7ea6\u514b\u590f\u6897\u72ac",
        "\u957f\u77db\u5409\u5a03\u5a03",
        "\u4e2d\u56fd\u51a0\u6bdb\u72ac",
        "\u4e2d\u56fd\u6c99\u76ae\u72ac",
        "\u957f\u6bdb\u814a\u80a0\u72ac",
        "\u4e2d\u578b\u5fb7\u56fd\u72d0\u72f8\u72ac",
        "\u6307\u793a\u72ac",
        "\u957f\u6bdb\u6bd4\u5229\u725b\u65af\u7267\u7f8a\u72ac",
        "\u76f4\u6bdb\u5bfb\u56de\u72ac",
        "\u5176\u5b83"
    )

    /**
     * Returns this so a caller can chain it onto newInstance, e.g.
     * PetVarietyFragment.newInstance(2).setCallback { ... }.
     */
    fun setCallback(callback: (String) -> Unit): PetVarietyFragment {
        this.callback = callback
        return this
    }

    /**
     * Inflates the header layout that holds the search bar and checkbox; it is bound to
     * CheckableSearchBarBinding in initView.
     */
    fun createHeaderView(inflater: LayoutInflater): View {
        // A null parent means no layout params are applied from a parent here; the list supplies
        // them when addHeaderView attaches the view.
        return inflater.inflate(R.layout.layout_pet_variety_header, null)
    }

    override fun initView() {
        setTitle("品种", true)
        // Defaults to 1, the CAT branch, when the argument is absent, for example if the fragment
        // was created without newInstance.
        val type = getIntArgument("type", 1)
        val inflater = LayoutInflater.from(context)
        val headerView = createHeaderView(inflater)
        val headerBinding = CheckableSearchBarBinding.bind(headerView)
        // ContactListView wraps the fragment's root view and exposes the list, addHeaderView and
        // setup, which the later steps use in that order.
        val viewModel = ContactListView.create(requireView())
        sidebarListViewModel = viewModel
        mListView = viewModel.listView
        val stub: ViewStub = requireView().findViewById(R.id.view_stub)
        mLoadingBar = requireView().findViewById(R.id.loading)
        // The header is added before the adapter is set, so it becomes list position 0 and every
        // data row is shifted by one; the click handler subtracts one for this.
        sidebarListViewModel.addHeaderView(headerView)
        // The coroutine runs the expensive pinyin sort on Dispatchers.Default and waits for it
        // before touching views, which keeps the list empty and the progress bar visible until
        // sorted data exists.
        launch {
            mLoadingBar.visibility = ProgressBar.VISIBLE
            // Converting every name to pinyin for each comparison is the costly step here, which
            // is why it runs on the Default dispatcher rather than in the view code.
            val task = async(Dispatchers.Default) {
                // "其它" sorts after every pinyin name
                if (type == 1) {
                    // The sorted result is written back into CAT, so the blank-query branch of the
                    // search filter returns the sorted order rather than the declaration order.
                    CAT = CAT.sortedWith(Comparator { a: String, b: String ->
                        var a = if (a === "其它") "~" else PinyinUtils.getPinyin(a)
                        var b = if (b !== "其它") PinyinUtils.getPinyin(b) else "~"
                        // compareValues on the mapped strings puts "~" (code 126) after any key
                        // that starts with a lowercase letter up to "z" (code 122), so the entry
                        // mapped to "~" lands last.
                        compareValues(a, b)
                    })
                    // The adapter is created with the same list reference now held in CAT; search
                    // later swaps in new lists through items.
                    mAdapter = PetVarietyAdapter(CAT)
                } else {
                    // distinct() runs before sorting, so duplicates are gone before the comparator
                    // sees them and section headers do not repeat rows.
                    DOG = DOG.distinct().sortedWith(Comparator { a: String, b: String ->
                        var a = if (a === "其它") "~" else PinyinUtils.getPinyin(a)
                        var b = if (b !== "其它") PinyinUtils.getPinyin(b) else "~"
                        compareValues(a, b)
                    })
                    mAdapter = PetVarietyAdapter(DOG)

                }
            }
            // Waiting here guarantees that mAdapter is initialized before setup and the search
            // subscription use it.
            task.await()
            mLoadingBar.visibility = ProgressBar.GONE
            // Attaching the adapter only after sorting means the sticky headers and sidebar
            // letters are computed from the final order.
            sidebarListViewModel.setup(requireContext(), mAdapter)
            // Each emission from the search bar is mapped to the list the adapter should show
            // next, then pushed to the adapter by the subscriber below.
            headerBinding.searchBar.observeTextChanges().map {
                // A blank query, including whitespace-only input, restores the full sorted list
                // instead of filtering.
                if (it.isBlank()) {
                    val list: List<String>
                    if (type == 1) {
                        list = CAT
                    } else {
                        list = DOG
                    }
                    list

                } else {
                    // A new list is built for each query, so CAT and DOG themselves stay intact
                    // and clearing the search restores them.
                    val list = ArrayList<String>()
                    val catList: List<String>
                    if (type == 1) {
                        catList = CAT
                    } else {
                        catList = DOG
                    }
                    for (s in catList) {
                        // The match is a case-sensitive substring test on the raw name; it does
                        // not match against pinyin or the mixed suffix. For example, typing "x"
                        // keeps only names that contain "x".
                        if (s.contains(it.toString())) {
                            list.add(s)
                        } else {
                            continue
                        }
                    }
                    list
                }
            }.subscribe(LambdaObserver {
                // Replacing items and then calling notifyDataSetChanged makes getCount, getView
                // and getSectionName read the new list on the next layout.
                mAdapter.items = it
                mAdapter.notifyDataSetChanged()
            })
        }
        // Only the flag changes here; a data refresh is enough because getView and getItem check
        // mixed at call time.
        headerBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            mixed = isChecked
            mAdapter.notifyDataSetChanged()
        }
        // position counts the header row as 0, so subtracting one maps it back to the adapter
        // index; the string passed on includes the mixed suffix when mixed is set.
        mListView.setOnItemClickListener { parent, view, position, id ->
            callback?.let { it(mAdapter.getItem(position - 1)) }
            // Leaves the picker right after a selection; the result has already been delivered
            // through callback.
            getNavController()?.popBackStack()
        }
    }


    /**
     * Inner class so it can read the fragment's mixed flag; LetterHeaderAdapter presumably builds
     * section headers from getSectionName.
     */
    inner class PetVarietyAdapter(list: List<String>) : LetterHeaderAdapter() {
        /**
         * Replaced wholesale by the search subscriber; all positions used by the other methods
         * index into the current value.
         */
        var items = list
        override fun getCount(): Int {
            return items.size
        }

        /**
         * The returned value is what the click handler passes to callback, so with mixed on, the
         * caller receives the name plus the mixed suffix.
         */
        override fun getItem(position: Int): String {
            if (mixed) {
                return items[position] + "（混种）"
            }
            return items[position]
        }

        /**
         * Uses the position as the id, so ids shift whenever a search changes items.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Renders the same text that getItem returns, so what the user sees matches what the
         * callback receives.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when the list provides one and inflates a new row otherwise;
            // attachToRoot is false because the list adds the row itself.
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pet_variety, parent, false)
            // Binding is redone on each call since a recycled view may have shown a different
            // position.
            val binding = ItemTextBinding.bind(view)
            if (mixed) {
                binding.text.text = items[position] + "（混种）"
            } else {
                binding.text.text = items[position]
            }
            return view
        }

        /**
         * Gives the letter under which a row is grouped; rows are in pinyin order, so rows with
         * the same initial are contiguous and form one section.
         */
        override fun getSectionName(position: Int): String {
            // The entry compared equal here is grouped under "#" instead of a letter, matching its
            // place at the end of the sort.
            if (items[position] == "其它")
                return "#"
            // Converts the name at call time, so each section lookup pays for a pinyin conversion.
            // For example, a pinyin result of " bo si " gives the section "B".
            val pinyinName = PinyinUtils.getPinyin(items[position])
            // Returns only the upper-cased first letter of the trimmed pinyin, so names sharing
            // an initial fall into the same section.
            return pinyinName.trim().take(1).uppercase()
        }

    }

}
