/*
 * A bottom sheet lists pets and puts a red check beside the one currently selected. Callers set
 * onPetSelected, then call show with the list and the selected id. show stores both before the
 * dialog appears, and PetListAdapter reads the same itemList. Tapping a row dismisses the dialog
 * and reports the pet only if its id differs from selectedPetId. Cancel only dismisses.
 */
package app.voice.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog.BottomDialogFragment
import app.ui.binding.ListCancelBinding
import com.uupet.R
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.widget.AvatarView

class SelectPetDialog : BottomDialogFragment() {

    lateinit var viewBinding: ListCancelBinding

    lateinit var adapter: PetListAdapter

    // 当前选中的id
    private var selectedPetId = 0L

    // 列表数据
    private lateinit var itemList: List<NetworkResponse.Entity.Pet>
    /**
     * Called only for a pet whose id differs from selectedPetId; a null listener makes a row tap
     * only close the dialog.
     */
    private var onPetSelected: ((NetworkResponse.Entity.Pet) -> Unit)? = null

    override fun getLayoutId() = R.layout.layout_bottom_item_dialog

    fun setOnPetSelected(callback: ((NetworkResponse.Entity.Pet) -> Unit)): SelectPetDialog {
        this.onPetSelected = callback
        return this
    }

    /**
     * Use this instead of the inherited show, because itemList is lateinit and the adapter's
     * getCount would throw if the list were never assigned.
     */
    fun show(
        manager: FragmentManager?,
        itemList: List<NetworkResponse.Entity.Pet>,
        selectedPetId: Long
    ) {
        this.itemList = itemList
        this.selectedPetId = selectedPetId
        // A null manager throws here because of the !! operator.
        showAllowingStateLoss(manager!!, "SelectPetDialog")
    }

    override fun initView() {
        viewBinding = ListCancelBinding.bind(contentView)
        adapter = PetListAdapter()
        viewBinding.listView.adapter = adapter

        viewBinding.listView.setOnItemClickListener { parent, view, position, id ->
            dismiss()
            if (itemList[position].petId != selectedPetId) {

                onPetSelected?.invoke(itemList[position])
            }
        }
        viewBinding.textCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun clearViews() {

    }


    inner class PetListAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return itemList.size
        }

        override fun getItem(position: Int): Any {
            return itemList[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Rows reuse convertView and keep a PetViewHolder in its tag, so findViewById runs only
         * when a row is first inflated.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val holder: PetViewHolder
            if (view == null) {
                view = layoutInflater.inflate(R.layout.layout_select_pet, parent, false)
                holder = PetViewHolder()
                holder.nameView = view.findViewById(R.id.text)
                holder.checkedView = view.findViewById(R.id.image_checked)
                holder.avatarView = view.findViewById(R.id.avatar_view)
                view.tag = holder
            } else {
                holder = view.tag as PetViewHolder
            }
            holder.nameView.text = itemList[position].nickname

            // Both branches set visibility because a recycled row may still show the check from a
            // different pet.
            if (itemList[position].petId == selectedPetId) {
                holder.checkedView.setImageResource(R.drawable.ic_selected_red)
                holder.checkedView.visibility = View.VISIBLE
            } else {
                holder.checkedView.visibility = View.GONE
            }
            holder.avatarView.setPetImage(itemList[position].avatar)
            return view!!
        }
    }

    /**
     * Caches a row's three child views so getView can rebind them without looking them up again.
     */
    inner class PetViewHolder {
        lateinit var nameView: TextView
        lateinit var checkedView: ImageView
        lateinit var avatarView: AvatarView
    }
}
