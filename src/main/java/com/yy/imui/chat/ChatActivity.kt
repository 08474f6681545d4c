package com.yy.imui.chat

import android.app.Activity
import com.alibaba.fastjson.JSON
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.browse.ImageInfo2
import app.base.ui.VmBindingActivity
import app.base.ui.click
import app.base.ui.getActivityViewModel
import app.util2.CommonUtil
import app.util2.EventDispatcher
import net.braretro.NettyClient
import app.dialog3.ActionStats
import app.dialog3.DialogEvent
import app.dialog3.DialogMessage
import app.chat.ChatUtil
import app.chat.DialogCache
import app.chat.DialogManager
import app.chat.MessageAdapter
import app.chat.MessageCache
import app.chat.dialog.DialogMembershipRpc
import app.chat.menu.MessageMenuBuilder
import app.chat.menu.MessageMenuClickHandler
import app.media.voice.VoiceManager
import contact.model.ContactManager
import app.controller.SessionManager
import app.chat.ui.ActivityChatBinding
import message.util.LocalMessageFactory
import android.view.animation.AnimationUtils
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.snackbar.Snackbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imm.bean.LDialog
import com.yy.imm.bean.LMessage
import com.yy.imm.bean.LocalRPC
import com.yy.imm.bean.SGMediaObject
import com.yy.imm.bean.SGMediaStore
import com.yy.imui.ChatActivityViewModel
import com.uupet.R
import com.yy.imui.chat.widget.audio.AudioRecordButton
import com.yy.imui.chat.widget.cell.AudioTipsCell
import com.yy.imui.chat.widget.cell.ChatAudioCell
import com.yy.imui.chat.widget.cell.ChatImageCell
import com.yy.imui.chat.widget.cell.ChatStrangerCell
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.nicky.libeasyemoji.emojicon.EmojiconEditText

/**
 * Chat screen of a single dialog
 */
class ChatActivity : VmBindingActivity<ActivityChatBinding, ChatActivityViewModel>() {

    companion object {

        const val PAGE_SIZE = 10

        fun launch(context: Context, currentDialog: LDialog) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("dialogId", currentDialog.dialogId)
            intent.putExtra("dialogTitle", currentDialog.dialogTitle)
            intent.putExtra("groupFlag", currentDialog.groupFlag)
            intent.putExtra("unreadMsgCount", currentDialog.unreadCount)
            // startMsgId is not set here, so launches from this method take the first-page path in
            // loadDialogContent.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val START_MSG_ID_KEY = "startMsgId"
    public var dialogId: Long = 0

    public var startMsgId: Long = 0

    lateinit var mCurrentDialog: LDialog

    private val mMessages: ArrayList<LMessage> = ArrayList<LMessage>()

    private lateinit var mChatLayoutManager: LinearLayoutManager

    lateinit var mChatAdapter: MessageAdapter

    public var mIsGroup = false
    var mUnreadNotification: LocalRPC.UnreadMsgNotification? = null
    var mUnreadMsgContainer: View? = null
    private var mKickOutSnackbar: Snackbar? = null
    private var mAudioTipsCell: AudioTipsCell? = null
    private var mStrangerCell: ChatStrangerCell? = null

    private var mNeedRefresh = true

    private val STATE_UNREAD: Byte = 2
    private val STATE_READ: Byte = 3

    private var mLoadState: Byte = 0

    private var mDefaultTitle = ""

    private var mShouldScrollToBottom = false

    override fun createBinding(): ActivityChatBinding {
        return ActivityChatBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ChatActivityViewModel {
        return getActivityViewModel(this, ChatActivityViewModel::class.java)
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_f6)
            fitsSystemWindows(false)
            navigationBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            init()
        }
    }


    override fun initViews() {
        val account = SessionManager.getInstance().account
        // Leaves before reading extras or touching any managers when the account is not ready.
        if (!account.isReady()) {
            finish()
            return
        }

        // stable layout with light status and navigation bars
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // dialogId must be set before observeEvents, because every handler compares events against
        // it.
        dialogId = intent.getLongExtra("dialogId", 0)
        startMsgId = intent.getLongExtra(START_MSG_ID_KEY, 0)
        DialogCache.enterForeground(dialogId)
        observeEvents()
        VoiceManager.getInstance().registerSensor()

        // The dialog is fetched again from DialogManager. Of the launch extras, only dialogId is
        // read.
        mCurrentDialog = DialogManager.getInstance().requireDialog(dialogId)
        mIsGroup = mCurrentDialog.groupFlag
        mDefaultTitle = mCurrentDialog.dialogTitle ?: ""
        showHeaderTitle(null)

        mChatLayoutManager = LinearLayoutManager(this)
        mChatAdapter = MessageAdapter(this, mMessages, mIsGroup)
        findViewById<RecyclerView>(R.id.chat_list).layoutManager = mChatLayoutManager
        findViewById<RecyclerView>(R.id.chat_list).adapter = mChatAdapter
        binding.layoutSendMsg.sendButton.click { sendTextMessage() }
        findViewById<AudioRecordButton>(R.id.send_voice_btn).setAudioFinishRecorderListener { duration, localPath, audio ->
            sendAudioMessage(duration, localPath, audio)
        }

        viewModel.bindDialog(binding, mCurrentDialog)

        loadDialogContent()
    }

    /**
     * Sends the input box's text: the message is stored and shown at once, and goes to the server.
     */
    private fun sendTextMessage() {
        val text = binding.layoutSendMsg.sendEditText.text.toString()
        if (text.isBlank()) return
        val message = LocalMessageFactory.createTextMessage(dialogId, text)
        SessionManager.getInstance().observer.saveMessage(message)
        ChatUtil.sendMessage(message)
        binding.layoutSendMsg.sendEditText.setText("")
    }

    /**
     * Sends a recorded voice clip: shown at once, then sent as a voice message naming the clip stored
     * with the backend (ChatUtil.sendVoice).
     */
    private fun sendAudioMessage(duration: Long, localPath: String, audio: SGMediaObject.Audio) {
        audio.length = duration / 1000
        // The recorder's key only named the clip's file: the clip is not stored yet, so it is uploaded first.
        audio.audioObjectKey = null
        val message = LocalMessageFactory.createTextMessage(dialogId, null)
        message.mediaFlag = true
        message.mediaConstructor = SGMediaObject.Audio.constructor
        message.mediaAttribute = JSON.toJSONString(audio)
        message.filePath = localPath
        SessionManager.getInstance().observer.saveMessage(message)
        ChatUtil.sendVoice(message)
    }

    private fun observeEvents() {
        LiveEventBus
            .get(ActionStats::class.java)
            .observe(this, {
                handleConnectionEvent(it)
            })
        LiveEventBus
            .get(DialogEvent::class.java)
            .observe(this, {
                handleMessageEvent(it)
            })
        LiveEventBus
            .get(DialogMessage::class.java)
            .observe(this, {
                // Events for other dialogs are ignored. actionType 2 for this dialog closes the
                // screen.
                if (it.dialogId != dialogId) return@observe
                if (it.actionType == 2) {
                    finish()
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // Applies the current connection state on every start, since events posted while stopped
        // are not shown.
        handleConnectionEvent(NettyClient.getInstance().msgStore)
    }


    private fun showLoadingTitle(event: String) {
        binding.layoutHeader.titleLoadingBar.visibility = View.VISIBLE
        binding.layoutHeader.tvHeaderTitle.text = event
    }

    private fun showHeaderTitle(event: String?) {
        binding.layoutHeader.titleLoadingBar.visibility = View.GONE
        // A null or empty title falls back to mDefaultTitle.
        if (TextUtils.isEmpty(event)) {
            binding.layoutHeader.tvHeaderTitle.text = mDefaultTitle
        } else {
            binding.layoutHeader.tvHeaderTitle.text = event
        }
    }

    /**
     * Shows the connection state in the header title
     */
    @Synchronized
    private fun handleConnectionEvent(event: ActionStats?) {
        if (event == null) return
        // Codes 1 and 2 are handled the same way. actionCount 0 shows the spinner with a
        // connecting text, 1 restores the default title, and 2 shows a failure text. Any other
        // value leaves the header unchanged.
        when (event.actionCode) {
            1 -> {
                when (event.actionCount) {
                    0 -> {
                        showLoadingTitle(
                            CommonUtil.getString(R.string.connectDialog)
                        )
                    }
                    1 -> {
                        showHeaderTitle(null)
                    }
                    2 -> {
                        showHeaderTitle(
                            CommonUtil.getString(R.string.connectFailed)
                        )
                    }
                }
            }
            2 -> {
                when (event.actionCount) {
                    0 -> {
                        showLoadingTitle(
                            CommonUtil.getString(R.string.connectDialog)
                        )
                    }
                    1 -> {
                        showHeaderTitle(null)
                    }
                    2 -> {
                        showHeaderTitle(
                            CommonUtil.getString(R.string.connectFailed)
                        )
                    }
                }
            }
            else -> {/* NO-OP */
            }
        }
    }

    /**
     * message event
     */
    private fun handleMessageEvent(event: DialogEvent) {
        synchronized(this) {
            if (this.dialogId != event.dialogId) {
                return  // ignore
            }
            if (1 == event.actionType) {
                findViewById<ProgressBar>(R.id.pb_chat_loading).visibility = View.GONE
                var needScrollToBottom = true

                // Auto-scroll is skipped when the user has scrolled up. With 20 messages, a last
                // visible position of 16 is below 17, so there is no scroll; a position of 17 or
                // more keeps following new messages.
                if (mChatLayoutManager.findLastVisibleItemPosition() < mMessages.size - 3) {
                    needScrollToBottom = false
                }

                val start = mMessages.size
                if (event.obj is List<*>) {
                    val msgs: MutableList<LMessage> = event.obj as MutableList<LMessage>
                    // Messages already on screen are dropped from the incoming batch. The list
                    // carried by the event is trimmed in place, and the adapter then gets only the
                    // new ones.
                    val iter: MutableIterator<LMessage> = msgs.iterator()
                    while (iter.hasNext()) {
                        val msg = iter.next()
                        if (mMessages.contains(msg)) {
                            iter.remove()
                        }
                    }
                    // The first page gets the unread divider above the messages unread when the chat opened:
                    // the last count received ones, as MessageStore counts them (not own or local ones).
                    mUnreadNotification?.takeIf { it.count > 0 && msgs.isNotEmpty() }?.let {
                        val received = msgs.filter { m -> !m.isOut && m.senderCategory.toInt() == 0 }
                        msgs.add(received.getOrNull(received.size - it.count)?.let { m -> msgs.indexOf(m) } ?: 0, LMessage().apply {
                            senderCategory = 1
                            mediaFlag = true
                            mediaConstructor = LocalRPC.UnreadMsgNotification.constructor
                            mediaObject = it
                            localId = 2 // a system id, as the encryption notice's 1
                            dialogId = this@ChatActivity.dialogId
                        })
                    }
                    mUnreadNotification = null
                    mChatAdapter.setMessages(msgs)
                    mMessages.addAll(msgs)
                    // start is the size before appending, so the inserted range begins at the old
                    // end of the list.
                    mChatAdapter.notifyItemRangeInserted(start, msgs.size)
                } else {
                    val message = event.obj as LMessage
                    if (mMessages.contains(message)) {
                        return
                    }
                    mChatAdapter.addMessage(message)
                    mMessages.add(message)
                    mChatAdapter.notifyItemInserted(start)
                }
                // When the list held fewer than three items before this change, the first
                // non-system message is handed to DialogCache again.
                if (start < 3) DialogCache.addIncomingMessage(firstMessage)
                if (needScrollToBottom) {
                    findViewById<RecyclerView>(R.id.chat_list).postDelayed(
                        {
                            // Scrolls to the last index as of when the delayed call runs, so
                            // messages added in the meantime are included.
                            findViewById<RecyclerView>(R.id.chat_list).scrollToPosition(
                                mMessages.size - 1
                            )
                        }, 50
                    )
                }
            } else if (2 == event.actionType) {
                val message = event.obj as LMessage
                val index = mMessages.indexOf(message)
                if (-1 != index) {
                    mChatAdapter.addMessage(message)
                    // The existing instance is updated in place rather than replaced, so the list
                    // keeps the same object. indexOf relies on LMessage equality to find it.
                    mMessages[index].copy(message)
                    if (index == 0) {
                        // 第一条，需要更新 DialogCache
                        DialogCache.addIncomingMessage(firstMessage)
                    }
                    mChatAdapter.notifyItemChanged(index)
                }
            } else if (4 == event.actionType) {
                val message = event.obj as LMessage
                var index = mMessages.indexOf(message)
                if (-1 != index) {
                    mMessages.removeAt(index)
                    mChatAdapter.notifyItemRemoved(index)
                }

                val lastMsgIndex = if (!mMessages.isEmpty()) {
                    mMessages.size
                } else 0

                if (index <= lastMsgIndex) {
                    mChatAdapter.notifyItemChanged(index)
                }
                // For a single removal the anchor is taken after the item is gone.
                val curFirstMsg = firstMessage
                loadMoreIfNeeded(curFirstMsg)
            } else if (8 == event.actionType) {
                val deleteMsgList = event.obj as List<LMessage>
                // Captured before deleting, so a reload continues from the first message that was
                // shown before this batch was removed.
                val curFirstMsg = firstMessage
                mMessages.removeAll(deleteMsgList)
                mChatAdapter.notifyDataSetChanged()
                loadMoreIfNeeded(curFirstMsg)
            } else if (5 == event.actionType) {
                // The history is cleared and only the encryption notice is left, at index 0.
                // hasEncryptNotification looks only at that slot.
                mMessages.clear()
                mMessages.add(
                    0,
                    LocalMessageFactory.createEncryptNotification(dialogId)
                )
                mChatAdapter.notifyDataSetChanged()
            } else if (6 == event.actionType) {
                showAudioTips(false)
            } else if (3 == event.actionType && event.obj is LMessage) {
                // A long-pressed message: its menu.
                val menu = MessageMenuBuilder(this).addDefaultDelete()
                menu.setClickListener(MessageMenuClickHandler(this, event.obj as LMessage, menu)).show()
            }
        }
    }

    private fun loadMoreIfNeeded(curFirstMsg: LMessage?) {
        // load more
        if (mChatAdapter.itemCount < PAGE_SIZE * 2) {
            loadMessages(curFirstMsg, PAGE_SIZE * 2).subscribe()
        }
    }

    private fun loadDialogContent() {
        if (mCurrentDialog.kickFlag) {
            showKickOutSnackbar()
        }
        ensureDialogAvailable()
        initUnreadNotification()

        // load this message with start id
        if (startMsgId > 0) {
            loadMessagesBefore(startMsgId.toInt())
        } else {
            showLoadingAndSync()
        }
    }

    private fun showLoadingAndSync() {
        findViewById<ProgressBar>(R.id.pb_chat_loading).visibility = View.VISIBLE
        MessageCache.getInstance()
            .loadFirstPageMessages(dialogId)
    }

    private fun hasEncryptNotification(): Boolean {
        return mMessages.size != 0 && mMessages[0].mediaConstructor == LocalRPC.EncryptNotification.constructor
    }

    private fun onNoMoreMessages() {}

    private fun loadMessages(firstMessage: LMessage?, readRow: Int): Observable<List<LMessage>> {
        return DialogCache
            .loadMessagesAround(dialogId, firstMessage, readRow)
            .observeOn(AndroidSchedulers.mainThread())
            .map { page: List<LMessage> ->
                // A message shown meanwhile (one that just came) isn't added twice.
                val messages = page.filterNot { mMessages.contains(it) }
                if (messages.size > 0) {
                    mChatAdapter.setMessages(messages)
                    var index = 0
                    if (hasEncryptNotification()) index = 1
                    // Older messages go above the current ones, but below the encryption notice
                    // when it holds index 0.
                    mMessages.addAll(index, messages)
                    DialogCache.addIncomingMessage(this@ChatActivity.firstMessage)
                    mChatAdapter.notifyItemRangeInserted(index, messages.size)
                }
                // A page shorter than the requested row count means the history is exhausted.
                if (page.size < readRow) {
                    onNoMoreMessages()
                }
                // Emits the whole on-screen list, not only the newly fetched page.
                mMessages
            }
    }

    private fun showKickOutSnackbar() {
        // Built once and reused for later kick-outs.
        if (null == mKickOutSnackbar) {
            mKickOutSnackbar = Snackbar.make(
                findViewById<View>(R.id.layout_send_msg),
                CommonUtil.getString(R.string.KickOutInputTips),
                Snackbar.LENGTH_INDEFINITE
            )
            mKickOutSnackbar?.apply {
                val view = this.view
                // -0x1 is opaque white and -0x1000000 is opaque black, as ARGB ints.
                view.setBackgroundColor(-0x1)
                val tvSnack = view.findViewById<View>(R.id.snackbar_text) as TextView
                tvSnack.apply {
                    gravity = Gravity.CENTER
                    setTextColor(-0x1000000)
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    setTextSize(13f)
                    val params = layoutParams
                    params.height = CommonUtil.dp2px(this@ChatActivity, 55f)
                    layoutParams = params
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
        }
        mKickOutSnackbar?.show()
    }

    private fun ensureDialogAvailable() {
        if (!mIsGroup && !ContactManager.getInstance()
                .isInSpecialList(dialogId)
        ) {
            SessionManager.getInstance().account
        }
    }

    private fun initUnreadNotification() {
        mUnreadNotification = LocalRPC.UnreadMsgNotification()
        mUnreadNotification?.apply {
            count = mCurrentDialog.unreadCount
        }
    }

    private fun loadMessagesBefore(messageId: Int) {
        findViewById<ProgressBar>(R.id.pb_chat_loading).visibility = View.VISIBLE
        DialogCache
            .loadMessagesFrom(dialogId, messageId, PAGE_SIZE * 2)
    }

    val firstMessage: LMessage?
        get() {
            // Returns the first message whose local id is not a system id, or null when the list
            // is empty or holds only system messages.
            var firstMsg: LMessage? = null
            var i = 0
            val size = mMessages.size
            while (i < size) {
                val localMsgId = mMessages[i].localId
                if (!ChatUtil.isSystemMsgId(localMsgId)) {
                    firstMsg = mMessages[i]
                    break
                }
                i++
            }
            return firstMsg
        }

    fun onMessageItemClicked(item: LMessage) {}

    fun showAudioTips(type: Boolean) {
        // Only one tips cell is shown at a time. It is removed by its close callback or after 1500
        // ms, whichever comes first.
        if (mAudioTipsCell != null) return
        mAudioTipsCell = AudioTipsCell(this@ChatActivity)
        // true also puts the audio icon beside the header title, and false clears it.
        if (type) {
            mAudioTipsCell?.setData(true)
            binding.layoutHeader.tvHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                resources.getDrawable(
                    R.drawable.ic_audio_header
                ),
                null
            )
        } else {
            mAudioTipsCell?.setData(false)
            binding.layoutHeader.tvHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        mAudioTipsCell?.setOnCloseCallBack(object : AudioTipsCell.CloseCallback {
            override fun onClose() {
                findViewById<FrameLayout>(R.id.frame_root).removeView(mAudioTipsCell)
                mAudioTipsCell = null
            }
        })
        findViewById<FrameLayout>(R.id.frame_root).addView(
            mAudioTipsCell, LinearLayout.LayoutParams(-1, -2)
        )
        findViewById<FrameLayout>(R.id.frame_root).postDelayed({
            if (mAudioTipsCell != null) {
                findViewById<FrameLayout>(R.id.frame_root).removeView(mAudioTipsCell)
                mAudioTipsCell = null
            }
        }, 1500)
    }

    fun resetAudioState() {}
    fun playNextUnreadAudio(position: Int): Boolean {
        for (i in position + 1 until mMessages.size) {
            if (mMessages[i].mediaConstructor == SGMediaObject.Audio.constructor) {
                // readState 2 matches STATE_UNREAD. Only incoming audio whose row is currently
                // laid out can be started. Off-screen matches are skipped, because
                // findViewByPosition returns null for them.
                if (mMessages[i].readState == 2) {
                    if (!mMessages[i].isOut) {
                        val firstVisPos =
                            findViewById<RecyclerView>(R.id.chat_list).layoutManager?.findViewByPosition(
                                i
                            )
                        val targetView: View? = firstVisPos
                        if (targetView is ChatAudioCell) {
                            targetView.onContentClick(this, i, mMessages.get(i))
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    fun startViewOpenAnimation(view: View) {
        view.visibility = View.VISIBLE
        view.animation = AnimationUtils.loadAnimation(
            this@ChatActivity,
            R.anim.open_enter
        )
        view.animation.duration = 600
        view.animation.start()
    }

    fun hideViewCloseAnimation(view: View) {
        view.animation = AnimationUtils.loadAnimation(this, R.anim.close_exit)
        view.animation.duration = 500
        view.animation.start()
        // Visibility turns GONE right after the animation starts, not when it ends.
        view.visibility = View.GONE
    }

    override fun onDestroy() {
        // The draft is saved first, while the views still exist.
        viewModel.saveDraft()
        if (CommonUtil.isKeyboardShown(findViewById<EmojiconEditText>(R.id.send_edt))) {
            CommonUtil.hideKeyboard(findViewById<EmojiconEditText>(R.id.send_edt))
        }
        val dialog = DialogManager.getInstance().getDialog(dialogId)
        if (null != dialog) {
            // The list is cached only when no load is in progress (spinner hidden), so a partly
            // filled list is not stored.
            if (!(findViewById<ProgressBar>(R.id.pb_chat_loading).visibility == View.VISIBLE)) {
                MessageCache.getInstance().cacheMessages(dialogId, mMessages)
            }
            DialogCache.deleteDialog(dialogId)
        }
        super.onDestroy()
        VoiceManager.getInstance().stop()
        DialogCache.exitChat(dialogId)
    }

    fun getImageInfoList(currentMessage: LMessage): java.util.ArrayList<ImageInfo2> {
        val imageInfoList = java.util.ArrayList<ImageInfo2>()
        val startIdx = mMessages.indexOf(currentMessage)
        val selectMaxNum = 15
        var numSelected = 0
        run {
            // If currentMessage is not in the list, startIdx is -1. The backward walk is skipped
            // and the forward walk starts at 0.
            var i: Int = startIdx
            while (i >= 0) {
                val info = getImageInfo(i)
                if (info != null) {
                    imageInfoList.add(0, info)
                    // Checked after adding, so each direction collects up to 16 images. Going
                    // backward with 20 images before the current one, the 16 nearest are kept, in
                    // chat order.
                    if (++numSelected > selectMaxNum) break
                }
                i--
            }
        }
        numSelected = 0
        for (i in startIdx + 1 until mMessages.size) {
            val info = getImageInfo(i)
            if (info != null) {
                imageInfoList.add(info)
                if (++numSelected > selectMaxNum) break
            }
        }
        return imageInfoList
    }

    fun getImageInfo(msgIndex: Int): ImageInfo2? {
        val message = mMessages[msgIndex]
        var imageInfo: ImageInfo2? = null
        if (message.mediaFlag) {
            // Image and ShareImage are both read as SGMediaObject.Image. Other media types, and
            // non-media messages, yield null.
            if (message.mediaConstructor == SGMediaObject.Image.constructor || message.mediaConstructor == SGMediaObject.ShareImage.constructor) {
                val mImage: SGMediaObject.Image =
                    SGMediaStore.Instance()
                        .SGdeserialize(
                            message.mediaConstructor,
                            message.mediaAttribute,
                            false
                        ) as SGMediaObject.Image
                imageInfo = ImageInfo2()
                imageInfo.dialogId = message.dialogId
                imageInfo.localMsgId = message.localId
                imageInfo.smallKey = mImage.thumbnailObjectKey
                imageInfo.originalKey = mImage.originalObjectKey
                imageInfo.extension = mImage.extension
                imageInfo.encryptKey = mImage.encryptKey
                imageInfo.burnAfterRead = message.burnAfterReadingFlag
                imageInfo.filePath = message.filePath
            } else if (message.mediaConstructor == SGMediaObject.Sticker.constructor) {
                val sticker =
                    SGMediaStore.Instance().SGdeserialize(
                        message.mediaConstructor,
                        message.mediaAttribute,
                        false
                    ) as SGMediaObject.Sticker
                imageInfo = ImageInfo2()
                imageInfo.dialogId = message.dialogId
                imageInfo.localMsgId = message.localId
                imageInfo.extension = ChatUtil.normalizeExtension(
                    sticker.postfix
                )
                // Stickers carry no object keys or file path, and get an empty encryption key.
                imageInfo.encryptKey = ""
                imageInfo.burnAfterRead = message.burnAfterReadingFlag
            }
        }
        return imageInfo
    }

    fun setImageBounds(imageInfoList: java.util.ArrayList<ImageInfo2>) {
        val firstVisIdx: Int = mChatLayoutManager.findFirstVisibleItemPosition()
        val lastVisIdx: Int = mChatLayoutManager.findLastVisibleItemPosition()
        for (i in 0 until imageInfoList.size) {
            var idx = -1
            for (j in 0 until mMessages.size) {
                if (imageInfoList[i].localMsgId == mMessages[j].localId) {
                    idx = j
                    break
                }
            }
            val bounds = Rect()
            // An empty Rect is used when the message is gone, scrolled off screen, or its row is
            // not a ChatImageCell.
            if (-1 == idx) {
                imageInfoList[i].thumbRect = bounds
            } else if (idx in firstVisIdx..lastVisIdx) {
                val view: View? = mChatLayoutManager.findViewByPosition(idx)
                if (view != null && view is ChatImageCell) {
                    val iv: ImageView = view.findViewById(R.id.iv_chat_image_image)
                    iv.getGlobalVisibleRect(bounds)
                }
                imageInfoList[i].thumbRect = bounds
            } else {
                imageInfoList[i].thumbRect = bounds
            }
        }
    }

    fun cancelNotifications() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll clears every notification this app posted, not only the ones for this dialog.
        notificationManager.cancelAll()
    }

    override fun onResume() {
        super.onResume()
        findViewById<AudioRecordButton>(R.id.send_voice_btn).isEnabled = true
        // Paired with leaveDialog in onPause, so membership is entered once per foreground period.
        DialogMembershipRpc.enterDialog(dialogId)
        cancelNotifications()
        // The stranger banner is removed once the peer has become a known user.
        if (mStrangerCell != null && ContactManager.getInstance().hasUser(dialogId)) {
            (findViewById<View>(R.id.root_view) as LinearLayout).removeView(mStrangerCell)
            mStrangerCell = null
        }
        if (mShouldScrollToBottom) {
            EventDispatcher.getInstance().postToMainDelayed({
                findViewById<RecyclerView>(R.id.chat_list).scrollToPosition(
                    mMessages.size - 1
                )
                mShouldScrollToBottom = false
            }, 50)
        }
    }

    override fun onPause() {
        super.onPause()
        // Recording is disabled while paused and re-enabled in onResume.
        findViewById<AudioRecordButton>(R.id.send_voice_btn).isEnabled = false
        DialogMembershipRpc.leaveDialog(dialogId)
        if (CommonUtil.isKeyboardShown(findViewById<EmojiconEditText>(R.id.send_edt))) {
            CommonUtil.hideKeyboard(findViewById<EmojiconEditText>(R.id.send_edt))
        }
    }

    override fun onStop() {
        super.onStop()
        val lastCompletelyVisibleItem: Int =
            mChatLayoutManager.findLastCompletelyVisibleItemPosition()
        // Remembers whether the user was at the bottom. onResume scrolls back there after a 50 ms
        // delay.
        mShouldScrollToBottom = lastCompletelyVisibleItem == mChatAdapter.itemCount - 1
        // clear unread
        if (mCurrentDialog.unreadCount > 0) {
            DialogCache.clearUnread(dialogId)
            cancelNotifications() // 取消掉所有的通知
        }
        findViewById<AudioRecordButton>(R.id.send_voice_btn).cancelRecording()
        // 停止播放声音
        if (VoiceManager.getInstance().isRunning) {
            VoiceManager.getInstance().reset()
        }
    }
}
