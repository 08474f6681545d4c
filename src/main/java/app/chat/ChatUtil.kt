/*
 * Gathers chat helpers used across screens: preview text for a dialog's top message, argument
 * bundles for opening a chat, avatar loading, and sending and deleting messages through
 * NettyClient. Sending builds a group or private request depending on whether the dialog id
 * exceeds 10000000000. Later, in the async callback, it records the server result on the message,
 * updates its stored row through the session observer and posts a DialogEvent. Deleting runs on
 * the io scheduler: the local row is resolved and removed first, then the remote delete request
 * goes out and a DialogEvent of type 4 may be posted. Voice sending uploads the clip before
 * handing off to sendMessage.
 */
package app.chat

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.google.protobuf.Message
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imm.bean.GroupMember
import com.yy.imm.bean.LDialog
import com.yy.imm.bean.LMessage
import com.yy.imm.bean.SGMediaObject
import com.yy.imm.bean.SGMediaStore
import com.uupet.R
import com.yy.imui.message.notification.NotificationObject
import app.controller.SessionManager
import app.dialog3.DialogEvent
import app.callback.ResultCallback
import app.key.OssService
import app.message.fetch.RpcResponse
import app.util.ImageLoader
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.LambdaObserver
import contact.model.ContactManager
import message.util.MessageDisplayTypes
import io.reactivex.Observable
import java.io.File
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import net.braretro.NettyClient
import notification.store.NotificationStore
import org.telegram.xlnet.XLGroupChatRpc
import org.telegram.xlnet.XLPrivateChatRpc

object ChatUtil {
	const val TAG = "ChatUtil"

	//获取加密uid
	fun getEncryptUin(
		dialogId: Long,
		userId: Long,
		ifEmptyEncrypUin: Boolean
	): String {
		// Yields the logged-in account's user id as text, or an empty string when no account or
		// user id is available.
		return if (dialogId != 0L && dialogId >= 10000000000L) {
			SessionManager.getInstance().account?.userId?.toString()
		} else {
			SessionManager.getInstance().account?.userId?.toString()
		} ?: ""
	}

	//加前缀
	fun normalizeExtension(extension: String, vararg defaultExtension: String): String {
		if (TextUtils.isEmpty(extension)) {
			return if (defaultExtension.size == 0) extension else defaultExtension[0]
		} else if (extension.startsWith(".")) {
			return extension
		}
		return ".$extension"
	}

	/**
	 * 构造首页预览文本
	 */
	fun buildMediaText(
		type: Int,
		constructor: Int,
		dataJson: String?
	): String {
		// Stays empty for types not handled below and for a transfer whose category is not 1, 2 or
		// 3, so callers get "" rather than null.
		var preData = ""
		when (type) {
			// Int.MAX_VALUE shows the UnknownTypeMsg string without the square brackets the other
			// labels use.
			Int.MAX_VALUE -> preData = CommonUtil.getString(R.string.UnknownTypeMsg).toString()
			/**
			 * 图片
			 */
			200 -> {
				// The constructor chooses between the GIF label and the generic photo label.
				preData = if (constructor ==
					SGMediaObject.GifImage.constructor
				) {
					"[" + CommonUtil.getString(R.string.GifImage) + "]"
				} else {
					"[" + CommonUtil.getString(R.string.Photo) + "]"
				}
			}
			/**
			 * 短语音
			 */
			300 -> preData =
				"[" + CommonUtil.getString(R.string.Audio) + "]"

			/**
			 * 转账数据
			 */
			1800 -> {
				// Only transfer previews need the payload; dataJson is decoded with the given
				// constructor and must yield a Transfer, otherwise the cast below throws
				// ClassCastException.
				val mediaObj = SGMediaStore.Instance().SGdeserialize(
					constructor,
					dataJson,
					false
				)
				val transferObj = mediaObj as SGMediaObject.Transfer

				// Categories 1, 2 and 3 map to the Transfer, transfer_received and TransferRefund
				// strings.
				when (transferObj.category.toInt()) {
					1 -> preData =
						"[" + CommonUtil.getString(R.string.Transfer) + "]"

					2 -> preData =
						"[" + CommonUtil.getString(R.string.transfer_received) + "]"

					3 -> preData =
						"[" + CommonUtil.getString(R.string.TransferRefund) + "]"
				}
			}
		}
		return preData
	}

	/**
	 * Picks the list preview in priority order: "[]" for burn-after-reading, parsed notification
	 * text for types 10000 and 1900, a private send-failure tip for 10701, a tip naming the dialog
	 * title for 10801, then post content if present, then a media label, otherwise null.
	 */
	fun getDialogPreview(dialog: LDialog): CharSequence? {
		if (dialog.burnAfterReadingFlag) return "[]"

		// The display type comes from the top message's media constructor and is also passed to
		// buildMediaText as its type.
		val displayType = MessageDisplayTypes.displayTypeOf(
			dialog.topMessageMediaConstructor
		)
		// 通知消息
		if (displayType == 10000 ||
			displayType == 1900
		) {
			val notification: NotificationObject =
				NotificationStore.getInstance().parseNotification(
					dialog.topMessageMediaConstructor,
					dialog.topMessagePreContent
				)
			return notification.text
		} else if (displayType == 10701) {
			// A group dialog with type 10701 ends the else-if chain here and gets null, even when
			// it has post content.
			if (!dialog.groupFlag) return CommonUtil.getString(R.string.sendFailTipsPrivate)
		} else if (displayType == 10801) {
			return CommonUtil.getString(R.string.YouCanChatWithSomeoneTips, dialog.dialogTitle)
		} else if (!TextUtils.isEmpty(dialog.topMessagePostContent)) {
			return dialog.topMessagePostContent
		} else if (dialog.topMessageMediaFlag) {
			return buildMediaText(
				displayType,
				dialog.topMessageMediaConstructor,
				dialog.topMessagePreContent
			)
		}
		return null
	}

	/**
	 * Referral extras are added only when the member has a non-empty referenceNickName and a
	 * non-zero joinChannel, while the alias and the Parcelable member are added for any non-null
	 * member.
	 */
	fun buildChatArgs(
		dialogId: Long,
		userId: Long,
		member: GroupMember?
	): Bundle {
		val args = Bundle()
		args.putLong("userId", userId)
		args.putLong("dialogId", dialogId)
		if (member != null && !TextUtils.isEmpty(member.referenceNickName)
			&& member.joinChannel != 0
		) {
			args.putString(
				"lead_nick", member.referenceNickName
			)
			args.putInt("join_type", member.joinChannel)
			args.putLong("referenceUid", member.referenceUid)

		}
		// For a non-friend the account is dereferenced with !!, so calling this with no logged-in
		// account throws NullPointerException; the value itself is not stored.
		if (!ContactManager.getInstance().isFriend(userId)) {
			// 非好友时需要已登录账号
			SessionManager.getInstance().account!!
		}
		if (member != null) {
			args.putString("UserParams.GroupAlias", member.memberAlias)
			args.putParcelable("groupMember", member)
		}
		return args
	}

	/**
	 * Sends a message made on this device to its dialog's user or group. Once the server has it, the
	 * message takes the server's id and is sent (sendState 1), else it failed (2); its stored row and
	 * an open chat (DialogEvent 2) follow.
	 */
	fun sendMessage(msg: LMessage): Boolean {
		var isSuccess = false
		// Ids above 10000000000 take the group request; both requests carry the same fields, with
		// null text turned into "" because protobuf setters reject null.
		val req: Message = if (msg.dialogId > 10000000000L) {
			XLGroupChatRpc.SendGroupChatMessageReq.newBuilder().setGroupId(msg.dialogId).setLocalId(msg.localId)
				.setMsgPreContent(msg.msgPreContent ?: "").setMsgPostContent(msg.msgPostContent ?: "").setMediaFlag(msg.mediaFlag)
				.setMediaConstructor(msg.mediaConstructor).setMediaAttribute(msg.mediaAttribute ?: "").build()
		} else {
			XLPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(msg.dialogId).setLocalId(msg.localId)
				.setMsgPreContent(msg.msgPreContent ?: "").setMsgPostContent(msg.msgPostContent ?: "").setMediaFlag(msg.mediaFlag)
				.setMediaConstructor(msg.mediaConstructor).setMediaAttribute(msg.mediaAttribute ?: "").build()
		}
		// The return value only says whether sendAsync accepted the request; the outcome arrives
		// later in the callback, which mutates msg on whatever thread runs it.
		isSuccess = NettyClient.getInstance().sendAsync(req, ResultCallback<Message> { response ->
			val body = response.body
			if (response.errorCode == 0) {
				// A body that is not the group response is cast to the private response; a
				// non-zero errorCode leaves msgId unset.
				msg.msgId = if (body is XLGroupChatRpc.SendGroupChatMessageResp) body.msgId
				else (body as XLPrivateChatRpc.SendPrivateChatMessageResp).msgId
				msg.sendState = 1
			} else {
				msg.sendState = 2
			}
			SessionManager.getInstance().observer.updateMessage(msg)
			LiveEventBus.get(DialogEvent::class.java).post(DialogEvent(msg.dialogId, 2, msg))
		})
		return isSuccess
	}

	/**
	 * Sends a voice message once its clip (filePath) is stored with the backend, which then stays here as the user's
	 * copy; a clip stored already goes at once, and a failed upload fails the message (sendState 2).
	 */
	fun sendVoice(msg: LMessage) {
		val audio = SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false) as SGMediaObject.Audio
		if (!audio.audioObjectKey.isNullOrEmpty()) {
			sendMessage(msg)
			return
		}
		// The stored key returned by the upload becomes the clip's audioObjectKey.
		OssService.getInstance().uploadFileAsync(msg.filePath).subscribe({ key ->
			audio.audioObjectKey = key
			// The key is written back into the attribute JSON before sending, so the request
			// carries it.
			msg.mediaAttribute = JSON.toJSONString(audio)
			// The clip moves to a path built from the account id and the key; if renameTo fails,
			// filePath keeps the old path and the send still goes ahead.
			val copy = FileManager.getInstance().getAvatarFile(SessionManager.getInstance().account.userId, key)
			if (File(msg.filePath).renameTo(copy)) msg.filePath = copy.path
			sendMessage(msg)
		}, {
			// An upload error follows the same failure path as sendMessage: state 2, the stored
			// row updated, DialogEvent type 2 posted.
			msg.sendState = 2
			SessionManager.getInstance().observer.updateMessage(msg)
			LiveEventBus.get(DialogEvent::class.java).post(DialogEvent(msg.dialogId, 2, msg))
		})
	}

	/**
	 * The default image is set directly only when the key is null or blank and defaultAvatar is
	 * positive; otherwise a local data file for the key is preferred over the URL that OssService
	 * resolves.
	 */
	fun loadAvatar(ivIcon: ImageView, avatarKey: String?, defaultAvatar: Int) {
		if ((avatarKey == null || avatarKey.isBlank()) && defaultAvatar > 0) {
			ivIcon.setImageResource(defaultAvatar)
			return
		}
		if (FileManager.getInstance().hasDataFile(avatarKey)) {
			ImageLoader.loadFile(
				FileManager.getInstance().getDataFilePath(avatarKey),
				ivIcon,
				defaultAvatar, true
			)
		} else {
			ImageLoader.loadUrl(OssService.getInstance().resolveAvatarUrl(avatarKey), ivIcon, defaultAvatar)
		}
	}

	/**
	 * Same choice as loadAvatar, but both sources go through loadRounded with a corner radius of
	 * 5.
	 */
	fun loadRoundAvatar(ivIcon: ImageView, avatarKey: String?, defaultAvatar: Int) {
		if ((avatarKey == null || avatarKey.isBlank()) && defaultAvatar > 0) {
			ivIcon.setImageResource(defaultAvatar)
			return
		}
		if (FileManager.getInstance().hasDataFile(avatarKey)) {
			ImageLoader.loadRounded(
				FileManager.getInstance().getDataFilePath(avatarKey),
				ivIcon, defaultAvatar, smoothRadius = 5
			)
		} else {
			ImageLoader.loadRounded(
				OssService.getInstance().resolveAvatarUrl(avatarKey),
				ivIcon, defaultAvatar, smoothRadius = 5
			)
		}
	}

	/**
	 * Deletes with postNotification set, so listeners receive DialogEvent type 4.
	 */
	fun deleteMessage(message: LMessage) {
		deleteMessageAsync(message, true)
	}

	/**
	 * Both the mapper and the observer run off the main thread, and the local row is removed
	 * before the remote request is sent.
	 */
	fun deleteMessageAsync(message: LMessage, postNotification: Boolean) {
		Observable.just(message)
			.subscribeOn(Schedulers.io())
			.map(MessageMapper)
			.observeOn(Schedulers.io())
			.subscribe(DispatchObserver(postNotification))
	}

	/**
	 * The server outcome is never looked at, so a failed remote delete leaves the message removed
	 * locally all the same.
	 */
	private val DeleteResultCallback: ResultCallback<Message> = object : ResultCallback<Message> {
		override fun onResult(response: RpcResponse<Message>) {
			// 删除结果无需处理
		}
	}

	private fun deleteMessageRemote(
		lMessage: LMessage,
		postNotification: Boolean
	) {
		// Same group/private split as sendMessage; this request carries the server msgId, not
		// localId.
		val req: Message = if (lMessage.dialogId > 10000000000L) {
			XLGroupChatRpc.DeleteGroupChatMessageReq.newBuilder().apply {
				groupId = lMessage.dialogId
				msgId = lMessage.msgId
			}.build()
		} else {
			XLPrivateChatRpc.DeletePrivateChatMessageReq.newBuilder().apply {
				msgId = lMessage.msgId
				destId = lMessage.dialogId
			}.build()
		}
		NettyClient.getInstance().sendAsync(req, DeleteResultCallback)
		// The event is posted right after sendAsync, without waiting for the server reply.
		if (postNotification) LiveEventBus.get(DialogEvent::class.java).post(
			DialogEvent(
				lMessage.dialogId,
				4,
				lMessage
			)
		)
	}

	/**
	 * The message returned by prepareMessage, not the argument t, supplies the localId deleted
	 * here and is what the remote delete receives.
	 */
	private val MessageMapper = Function<LMessage, LMessage> { t ->
		val cacheMsg = SessionManager.getInstance().observer!!
			.prepareMessage(t)
		SessionManager.getInstance().observer.deleteMessage(cacheMsg.localId)
		cacheMsg
	}

	/**
	 * Carries the postNotification flag; a new instance is subscribed on each deleteMessageAsync
	 * call.
	 */
	private class DispatchObserver(isPostNotification: Boolean) :
		LambdaObserver<LMessage>() {
		private val isPostNotification: Boolean

		init {
			this.isPostNotification = isPostNotification
		}

		override fun onNext(message: LMessage) {
			deleteMessageRemote(message, isPostNotification)
		}
	}

	/**
	 * Only the local ids 1, 2, 3 and 5 count; 4 and every other value return false.
	 */
	fun isSystemMsgId(localMsgId: Long): Boolean {
		return (localMsgId == 1L
				|| localMsgId == 2L
				|| localMsgId == 3L
				|| localMsgId == 5L)
	}

}
