/*
 * Lists the family members who share a pet and lets them be unbound. The members come either from
 * a JSON "data" argument or, when that argument is blank, from PetApi. The header's right text
 * toggles unbindMode and forces every row to rebind, so each delete icon shows or hides. Each icon
 * gets a RemoveMemberClickListener that wraps UserItemBinder and that row's user. The adapter must
 * be built before loadUsers, since loadUsers writes into it.
 */
package app.family.removal

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.GenericAdapter
import app.base.ui.BaseLayoutFragment
import app.base.ui.getStringArgumentWithDefault
import app.base.ui.setDebouncedClickListener
import app.util2.CommonUtil
import app.util2.LambdaObserver
import app.ui.binding2.AvatarItemBinding
import app.pet.api.PetApi
import com.alibaba.fastjson.JSON
import com.uupet.R
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class PetShareUsersFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_pet_share_users) {
    lateinit var pet: NetworkResponse.Entity.Pet
    lateinit var adapter: GenericAdapter<NetworkResponse.Entity.User>
    /**
     * The item binder reads this on every bind, so a change takes effect only after
     * notifyDataSetChanged.
     */
    var unbindMode = false
    var callback: (() -> Unit)? = null
    override fun initContent() {
        val dataText: String? = getStringArgumentWithDefault("pet")
        pet = JSON.parseObject(dataText, NetworkResponse.Entity.Pet::class.java)
        setupHeader("家庭共享宠物列表",true)
        // Each tap flips the mode, swaps the label between "解绑" and "取消解绑", and rebinds all rows
        // to show or hide the delete icons.
        addRightText("解绑", View.OnClickListener {
            if (unbindMode) {
                unbindMode = false
                (it as TextView).text = "解绑"
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            } else {
                unbindMode = true
                (it as TextView).text = "取消解绑"
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            }
        })

        // Built here, before loadUsers runs at the end of initContent, because loadUsers fills
        // this lateinit adapter.
        adapter = GenericAdapter.Builder<NetworkResponse.Entity.User>(requireView().findViewById(R.id.recycler_view)).run {
            layoutId(com.uupet.R.layout.layout_pet_user_item)
            itemBinder { itemView, itemData, itemIndex ->
                var binding = AvatarItemBinding.bind(itemView)
                binding?.run {
                    avatarView.setImage(itemData.avatarUrl)
                    textNickname.text = itemData.nickName
                    textTime.text = "添加于" + CommonUtil.formatDate(itemData.date)
                    imageDel.visibility = if (unbindMode) View.VISIBLE else View.GONE
                    // Set again on every bind, so the listener always carries the user now bound
                    // to this recycled row.
                    imageDel.setDebouncedClickListener(RemoveMemberClickListener(UserItemBinder(this@PetShareUsersFragment), itemData))
                }
            }
            build()
        }
        loadUsers(pet.petId)
    }

    // Uses the member list passed in by the caller when present, otherwise requests it
    fun loadUsers(petId: Long) {
        // A non-blank argument is used as-is with no request; a "[]" value shows the empty layout.
        if (getStringArgumentWithDefault("data").isNotBlank()) {
            val users = JSON.parseArray(getStringArgumentWithDefault("data"), NetworkResponse.Entity.User::class.java)
            adapter.replaceItems(users)
            adapter.notifyDataSetChanged()
            if (users.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
            }
        } else {
            // A response with a non-zero code leaves the list and the empty layout as they are.
            PetApi.getPetUsers(petId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver {
                if (it.code == 0) {
                    if (it.data.isNotEmpty()) {
                        adapter.replaceItems(it.data)
                        adapter.notifyDataSetChanged()
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
                    }
                }
            })
        }
    }
}
