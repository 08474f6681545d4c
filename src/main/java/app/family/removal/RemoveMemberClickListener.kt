/*
 * Asks for confirmation before removing a member, then deletes that member's application through
 * the API with user.applyId and updates the list of the fragment held by host. A loading indicator
 * covers the request, and results are handled on the main thread: code 0 removes the member,
 * invokes the fragment callback and leaves when no members remain, while other codes show the
 * server message.
 */
package app.family.removal

import android.view.View
import app.base.ui.BaseActivity
import app.dialog2.ConfirmDialog
import app.dialog2.ConfirmDialog.ConfirmListener
import app.pet.api.PetApi
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse.Entity.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class RemoveMemberClickListener(val host: UserItemBinder, val user: User) :
    (View) -> Unit {
    override fun invoke(v: View) {
        // The cast throws if the fragment's context is null or isn't a BaseActivity.
        val context = host.fragment.context as BaseActivity

        val message = "确定要把${user.nickName}从${host.fragment.pet.nickname}的家庭共享成员中移除吗？"
        context.showConfirmDialog("提示", message, host.fragment.getString(R.string.confirm), host.fragment.getString(R.string.cancel), null, object : ConfirmListener{
            override fun onConfirm(dialog: ConfirmDialog) {
                dialog.dismiss()
                host.fragment.showLoadingMessage("")
                PetApi.deletePetApply(user.applyId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { host.fragment.dismissLoadingDialog() }
                    .subscribe(LambdaObserver(Consumer<BaseBean<String>> {
                        host.fragment.dismissLoadingDialog()
                        if (it.code == 0) {
                            // Removes by equality with the user captured when this listener was
                            // built.
                            host.fragment.adapter.getItems().remove(user)
                            host.fragment.adapter.notifyDataSetChanged()
                            // callback is called after every successful removal, not only when the
                            // list becomes empty.
                            host.fragment.callback?.invoke()
                            if (host.fragment.adapter.getItems().isEmpty()) {
                                host.fragment.handleBack()
                            }
                        } else {
                            ToastUtil.showCentered(it.message)
                        }
                    }))
            }
        })

    }
}
