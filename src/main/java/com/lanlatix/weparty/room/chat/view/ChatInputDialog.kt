/*
 * Runs a bottom dialog for writing room chat messages: text that may carry @mention spans, an
 * embedded emotion panel, and picked images. loadData restores the draft from chatMessageManager,
 * and onDismiss saves it back, so unsent text survives between openings. Text and image sends both
 * go through ChatMessageViewModel, and its sendError LiveData decides whether to clear the text,
 * report stats and dismiss. Images go from the picker helper to ImageProcessorViewModel, then
 * through upload and check, and are then sent, while intermediate files are deleted on a pool
 * thread. The showEmotionKeyboard flag is state shared by the toggle button, the focus listener,
 * onResume and the image-result fallback.
 */
package com.lanlatix.weparty.room.chat.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.text.install
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentReady
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DirUtils as FileUtils2
import keyboard.hideKeyboard
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.imageselect.ImageSelectHelper as ImageSelectObserver
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.processor.CompressImageProcessor
import com.lanlatix.weparty.imageselect.processor.ImageProcessor
import com.lanlatix.weparty.imageselect.processor.ImageProcessorViewModel
import com.lanlatix.weparty.imageselect.processor.ScaleImageProcessor
import com.lanlatix.weparty.imageselect.viewmodel.ImageSelectViewModelFactory
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageContentCompetitiveWordsError
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.chat.stat.InputBoxStatEvent
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.stat.RoomChatMsgStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.stat.RoomMessageStatEvent
import databinding.DialogChatMessageInputBinding
import keyboard.KeyboardUtils as KeyboardUtil
import applog.AppLog
import app.chat.message.ChatImageMsgContent
import app.chat.message.Message2
import app.chat.message.TextMsgContent
import resource.ResourceUtils
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import textspan.AtUserSpan
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import java.lang.reflect.Proxy

class ChatInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_chat_message_input) {

    /**
     * The binding is usable only while the view exists, which is why onDismiss checks
     * isViewBindingValid and the panel runnable checks isViewCreated.
     */
    private val binding by viewBinding(DialogChatMessageInputBinding::bind)

    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    private val imageProgressViewModel by viewModels<ImageProcessorViewModel> { ImageSelectViewModelFactory() }

    /**
     * Lazy, so requireActivity is first called from onViewCreated, where the helper is added as a
     * lifecycle observer. The callback forwards only the two paths and ignores source and
     * mediaType.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectObserver(requireActivity().activityResultRegistry) {
            override fun onImageSelected(source: String, imagePath: String?, previewPicPath: String?, mediaType: MediaType) {
                onImageSelectResult(imagePath, previewPicPath)
            }
        }
    }
    /**
     * True while the emotion panel replaces the soft keyboard. It picks the toggle icon and stops
     * onResume and the image fallback from raising the keyboard.
     */
    private var showEmotionKeyboard = false
    private var atName: String? = null
    /**
     * 0 means no mention. loadData overwrites both fields from the arguments, so setter values
     * given before loadData do not last.
     */
    private var atUid: Long = 0L

    override val fgTag: String = "ChatInputDialog"

    override fun initViews() {
        super.initViews()
        binding.editText.install()
        // Keeps the send button's alpha in step with whether the trimmed text is empty.
        binding.editText.addTextChangedListener(SendButtonTextWatcher(this))
        binding.sendBtn.setOnClickListener {
            doSendMessage()
        }
        binding.btnChooseImg.setOnClickListener {
            // 等级不够则不允许发图片
            if ((ProfileModule.getSelfInfo()?.level ?: 0) < 3) {
                CommonDialog.showCommonDialog(
                    message = ResourceUtils.getString(R.string.room_chat_img_limit),
                    onPositive = null,
                    fragmentManager = childFragmentManager,
                    positiveButtonBixColor = CommonThemeColor.WHITE.value,
                )
                return@setOnClickListener
            }
            if (LevelModule.isLevelEnabled()) {
                return@setOnClickListener
            }
            // The keyboard is hidden before the picker opens. If nothing is picked,
            // onImageSelectResult raises it again unless the emotion panel is active.
            binding.editText.hideKeyboard()
            selectImageObserver.selectImage("", null)
        }
        binding.btnKeyboard.setOnClickListener {
            if (showEmotionKeyboard) {
                // 如果当前显示表情键盘，则切换到普通键盘
                showTextKeyboard()
            } else {
                // 如果当前显示普通键盘，则切换到表情键盘
                showEmotionKeyboard()
            }
        }
        // Tapping into the field while the panel is shown switches back to text mode. It passes
        // false, so it only resets the flag and icon and hides the panel, with no explicit
        // showSoftInput call.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showTextKeyboard(false)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each send result arrives here. On Success or a competitive-words Failed, the text is
        // cleared and the dialog dismissed. Any other Failed shows a toast and keeps the text so
        // the user can retry. Logging and the input-box stat run for every result.
        chatMessageViewModel.sendError.observe(viewLifecycleOwner) {
            if (it is Success) {
                // Clearing before dismiss matters because onDismiss saves the field as the draft.
                // Without it, sent text would come back on the next opening.
                binding.editText.setText(null)
                RoomMessageStatEvent().report()
                val roomChatMsgStatEvent = RoomChatMsgStatEvent(RoomChatMsgStatEvent.Action.SEND_MSG)
                roomChatMsgStatEvent.roomIdParam.set(RoomModule.getRoomId())
                roomChatMsgStatEvent.ownerIdParam.set(RoomModule.getRoomInfo()?.ownerUid)
                roomChatMsgStatEvent.report()
                dismiss()
            } else if (it is Failed) {
                if (it.error is MessageContentCompetitiveWordsError) {
                    binding.editText.setText(null)
                    dismiss()
                } else {
                    ToastUtils.showFailed(it)
                }
            }
            AppLog.log("tag_room_chat", "observeViewModel", it)
            InputBoxStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomIdStat.set(RoomModule.getRoomId())
                btnStat.set(InputBoxStatEvent.Btn.SEND_MESSAGE)
                // Any result that is not Success, including results that are neither Success nor
                // Failed, is reported as FAILED.
                resultStat.set(if (it is Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            }.report()
        }
    }

    override fun loadData() {
        super.loadData()
        // The draft goes in first and the mention after it. For example, draft "hi " with a
        // mention gives "hi " followed by the mention text.
        val ssb = SpannableStringBuilder()
        // 输入draft
        chatMessageManager.getInputText()?.let {
            ssb.append(it)
        }
        // 添加@信息
        atUid = arguments?.getLong("extra_at_uid", 0L) ?: 0L
        atName = arguments?.getString("extra_at_name", null)
        // A mention is added only when the uid is non-zero and the name is non-empty.
        if (atUid != 0L && !atName.isNullOrEmpty()) {
            val atNameSpan = AtUserSpan(atUid, atName ?: "")
            val atNameSpanSpanString = SpannableString(atNameSpan.getMentionText())
            // The span covers the whole mention text, so it sits on the Editable that
            // doSendMessage later hands to collectSpans.
            atNameSpan.apply(atNameSpanSpanString, 0, atNameSpanSpanString.length)
            ssb.append(atNameSpanSpanString)
        }
        binding.editText.setText(ssb)
        // Puts the cursor at the end; null text gives position 0.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first access of the lazy helper, so the activity must already be attached
        // here.
        viewLifecycleOwner.lifecycle.addObserver(selectImageObserver)
    }

    override fun onKeyboardChange(visible: Boolean, keyboardHeight: Int) {

    }

    /**
     * The Editable, spans included, is stored as the draft before the field is cleared. The guard
     * skips both steps when the dismiss comes after the view is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isViewBindingValid()) return
        chatMessageManager.setInputText(binding.editText.text)
        binding.editText.setText(null)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested only in text mode, because gaining focus fires the focus listener,
        // which would switch the panel back to the keyboard.
        if (!showEmotionKeyboard) {
            binding.editText.requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending panel runnable so it cannot run after destruction.
        removeFromUiThread(showEmotionPanelRunnable)
    }

    /**
     * The flag and icon change first, then focus is cleared and the soft input hidden. The panel
     * is shown only after a short posted delay, which lets the keyboard go down first.
     */
    private fun showEmotionKeyboard() {
        showEmotionKeyboard = true
        updateKeyboardIcon()
        binding.editText.clearFocus()
        KeyboardUtil.hideSoftInput(binding.editText)
        postToUiThreadDelayed(showEmotionPanelRunnable, 50L)
    }

    /**
     * The default true serves the toggle button; the focus listener passes false.
     */
    private fun showTextKeyboard(showKeyboard: Boolean = true) {
        showEmotionKeyboard = false
        updateKeyboardIcon()
        binding.fvBottom.hide()
        if (showKeyboard) {
            KeyboardUtil.showSoftInput(binding.editText, 0)
        }
    }

    /**
     * Held in a property so onDestroy can remove this same instance. The tag lookup means repeated
     * toggles reuse one embedded panel. If the router returns null, nothing is added and the
     * container shows empty.
     */
    private val showEmotionPanelRunnable = Runnable {
        if (!isViewCreated()) return@Runnable
        binding.fvBottom.show()
        val tag = "RoomEmotionPanel"
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            (Router.getService("/room/room_emotion") as BaseDialogFragment?)?.apply {
                arguments = Bundle().apply {
                    putBoolean("extra_is_embed", true)
                    putInt("extra_scene", SendEmotionScene.ROOM_CHAT.scene)
                }
            }?.also { fragment ->
                childFragmentManager.commit(false) {
                    replace(R.id.fv_bottom, fragment, tag)
                }
            }
        }
    }

    /**
     * The button shows the mode you would switch to: the keyboard icon while the panel is open,
     * the emotion icon otherwise.
     */
    private fun updateKeyboardIcon() {
        binding.btnKeyboard.setImageResource(
            if (showEmotionKeyboard) com.lanlatix.weparty.R.drawable.common_chat_keyboard_ic else com.lanlatix.weparty.R.drawable.common_chat_emotion_ic
        )
    }

    private fun doSendMessage() {
        // The empty check uses the untrimmed text, while the button alpha uses trimmed text.
        val content = binding.editText.text.toString()
        if (content.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        if (LevelModule.isLevelEnabled()) {
            return
        }
        val textMsgContent = TextMsgContent(content)
        // Spans are collected from the Editable so that mentions go with the message. The outcome
        // arrives through the sendError observer.
        textMsgContent.collectSpans(binding.editText.text)
        chatMessageViewModel.sendChatMessage(Message2(MessageType.TEXT).apply { this.content = textMsgContent })
    }

    private fun onImageSelectResult(imagePath: String?, previewPicPath: String?) {
        // The picker result can arrive after the dialog has gone, so it is dropped then.
        if (!isFragmentReady()) {
            return
        }
        // Both paths must be non-empty. Anything else is treated as a cancel, and the keyboard
        // comes back unless emotion mode is active.
        if (imagePath != null && imagePath.isNotEmpty() && previewPicPath != null && previewPicPath.isNotEmpty()) {
            // The processors are passed in list order: scale first, then compress.
            val imageProcessors = arrayListOf<ImageProcessor>(
                ScaleImageProcessor(750, 1334),
                CompressImageProcessor(500, 50)
            )
            showLoading()
            // Each emission of the processing result starts a new upload. Loading stays visible
            // until the upload result arrives.
            imageProgressViewModel.processImage(imagePath, imageProcessors).observe(viewLifecycleOwner) {
                chatMessageViewModel.uploadAndCheckChatImage(it.resultPath).observe(viewLifecycleOwner) { result ->
                    dismissLoading()
                    // Cleanup runs whether the upload succeeds or fails.
                    deleteProcessedImage(imagePath, it.processPath)
                    if (result is Success) {
                        // The uploaded result data is paired with the processed image's width and
                        // height.
                        chatMessageViewModel.sendChatMessage(
                            Message2(MessageType.IMAGE).apply {
                                content = (
                                    ChatImageMsgContent(
                                        result.data,
                                        it.imageWidth,
                                        it.imageHeight
                                    )
                                )
                            }
                        )
                    } else if (result is Failed) {
                        ToastUtils.showFailed(result)
                    }
                }
            }
        } else {
            if (!showEmotionKeyboard) {
                KeyboardUtil.showSoftInput(binding.editText, 0)
            }
        }
    }

    private fun deleteProcessedImage(originPath: String, imageList: List<String>) {
        // File deletion runs on a pool thread, away from the UI thread.
        Dispatcher.getThreadPoolExecutor().execute {
            // 删除处理过之后的图片，不删除原图
            for (path in imageList) {
                if (originPath != path) {
                    FileUtils2.deletePath(path)
                }
            }
        }
    }

    /**
     * Only afterTextChanged does anything. It dims the send button for blank input and restores it
     * otherwise.
     */
    private class SendButtonTextWatcher(
        private val dialog: ChatInputDialog
    ) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> Unit } as TextWatcher) {
        // Callbacks not overridden here go to the no-op proxy
        override fun afterTextChanged(s: Editable?) {
            // Needed because text changes also fire while the fragment is not ready, for example
            // from setText(null) in onDismiss.
            if (!dialog.isFragmentReady()) return
            // Trimming means whitespace-only text also dims the button.
            if (TextUtils.isEmpty(s.toString().trim())) {
                dialog.updateBtnSendAlpha(false)
            } else {
                dialog.updateBtnSendAlpha(true)
            }
        }
    }

    private fun updateBtnSendAlpha(send: Boolean) {
        // Alpha only changes the look. Clicks still reach doSendMessage, which runs its own empty
        // check.
        binding.sendBtn.alpha = if (send) 1f else 0.3f
    }

    fun getAtUid(): Long {
        return atUid
    }

    fun setAtUid(atUid: Long) {
        this.atUid = atUid
    }

    fun getAtName(): String? {
        return atName
    }

    fun setAtName(atName: String?) {
        this.atName = atName
    }

    companion object {
        /**
         * The same string as fgTag.
         */
        const val TAG = "ChatInputDialog"
    }
}
