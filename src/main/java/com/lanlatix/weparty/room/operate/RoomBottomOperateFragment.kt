/*
 * Builds a room's bottom action bar: a chat input box, plus an OperateBox row of icon items for
 * speaker, mic, emoji, gift, message, play center and game. updateOperateBoxBy lays out the base
 * items for the room type. loadData and the LiveData observers then add or remove the mic, emoji
 * and game items and swap icons as seat, device and game data change. Each item is one lazily
 * created instance that is reused. That reuse is what lets onItemClick match taps by equality, and
 * lets addItemAfter/addItemBefore use other items as anchors. Tap handlers open dialogs, route, or
 * toggle mic and speaker, and report a button-click stat.
 */
package com.lanlatix.weparty.room.operate

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.frame.dot.DotView
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.room.sdk.data.MicMuteLockedError as RoomMicSeatMuteError
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.message.dot.messageDot
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.permission.requestRecordAudio
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomBottomOperateBinding
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.game.RoomGameCenterPanelFragment
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.playcenter.RoomPlayCenterPanelFragment
import com.lanlatix.weparty.room.playcenter.manager.playCenterManager
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2
import app.common.base.lazyNone
import gamecenter.RoomGameCenterViewModel
import resource.ResourceUtils as StringResources
import toast.ToastUtils as ToastHelper

/**
 * The fragment is its own OperateBox listener; initViews registers it, so taps on the box come
 * back to onItemClick.
 */
class RoomBottomOperateFragment : BaseFragment(R.layout.fragment_room_bottom_operate), OperateBox.OnItemClickListener {

    private val binding by viewBinding(FragmentRoomBottomOperateBinding::bind)

    /**
     * May be null, so the message refresh and mark-read calls in loadData are skipped when the
     * module returns none.
     */
    private val messageViewModel by lazy { MessageModule.createMessageView(this) }

    /**
     * Scoped to this fragment; its inputText LiveData keeps the input box label in step with the
     * chat draft.
     */
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    /**
     * One shared instance: updateSpeakerIcon changes its iconResId in place and asks the box to
     * redraw it.
     */
    private val speakerOperateItem by lazyNone {
        OperateBox.Item(OPERATE_BTN_SPEAKER, R.drawable.room_operate_speaker_opened_white_36_ic)
    }

    /**
     * Starts with the closed-mic icon and is in the box only while the current user holds a mic
     * seat.
     */
    private val micOperateItem by lazyNone {
        OperateBox.Item(OPERATE_BTN_MIC, R.drawable.room_operate_mic_closed_white_36_ic)
    }

    private val emojiOperateItem by lazyNone {
        OperateBox.Item(OPERATE_BTN_EMOJI, R.drawable.room_operate_emoji_white_36_ic)
    }

    /**
     * Besides opening the gift panel, it is the anchor for the emoji item when no play center item
     * is present.
     */
    private val giftOperateItem by lazyNone {
        OperateBox.Item(OPERATE_BTN_GIFT, R.drawable.room_operate_gift_green_36_ic)
    }

    /**
     * This uses plain lazy rather than lazyNone because the DotView needs requireContext(), so it
     * must not be first read before the fragment is attached.
     */
    private val messageOperateItem by lazy {
        OperateBox.Item(OPERATE_BTN_MESSAGE, R.drawable.room_operate_message_white_36_ic, DotView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                setMargins(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(5), 0, 0)
            }
        })
    }

    /**
     * Added only in CHAT rooms; it anchors both the emoji item and the game item.
     */
    private val playCenterOperateItem by lazyNone {
        OperateBox.Item(OPERATE_BTN_PLAY_CENTER, R.drawable.room_operation_play_center_ic, tagTextRes = R.string.tag_room_play_center)
    }

    /**
     * Same DotView set-up as the message item, so it also uses plain lazy; the box receives it
     * only once game data is non-empty.
     */
    private val gameOperateItem by lazy {
        OperateBox.Item(OPERATE_BTN_GAME, R.drawable.room_operation_game_ic, DotView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                setMargins(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(5), 0, 0)
            }
        })
    }

    /**
     * Activity-scoped, so these three view models are shared with other fragments of the same
     * activity rather than owned here.
     */
    private val deviceViewModel by activityViewModels<RoomDeviceViewModel> { RoomViewModelFactory() }

    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    private val roomGamePanelCenterViewModel by activityViewModels<RoomGameCenterViewModel>() { RoomViewModelFactory() }
    /**
     * Tapping the input box opens a new ChatInputDialog; the label starts from the chat manager's
     * current draft, and the base items come from the current room type.
     */
    override fun initViews() {
        binding.inputBox.setOnClickListener {
            ChatInputDialog().apply {
                arguments = null
            }.show(childFragmentManager)
            RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.INPUT_BOX, null)
        }
        updateInputBoxText(chatMessageManager.getInputText())

        updateOperateBoxBy(roomService.roomState.roomType)

        binding.operateBox.itemClickListener = this
    }

    private fun updateInputBoxText(hintText: CharSequence?) {
        // Null or empty text shows the "say hi" placeholder; any other text, such as a half-typed
        // draft, is shown as-is.
        if (hintText.isNullOrEmpty()) {
            binding.inputBox.text = StringResources.getString(R.string.room_chat_say_hi)
        } else {
            binding.inputBox.text = hintText
        }
    }

    /**
     * Syncs the bar with current state; onNewIntent reruns it. The on-mic check decides whether
     * the mic and emoji items appear, and game panel data is fetched only when RoomModule has room
     * info.
     */
    override fun loadData() {
        super.loadData()
        updateSpeakerIcon(deviceViewModel.isDeviceActive())
        showMicIcon(seatViewModel.getSeatController().isUserOnMic(ProfileModule.getSelfUid()))
        showEmotionIcon(seatViewModel.getSeatController().isUserOnMic(ProfileModule.getSelfUid()))
        updateMicIcon(deviceViewModel.getDeviceController().isMicMuted())
        messageViewModel?.refreshConversations()
        messageViewModel?.markRead()
        deviceViewModel.reportRoomMicStatus()

        if (RoomModule.getRoomInfo() != null) {
            roomGamePanelCenterViewModel.getRoomGamePanelInfo()
        }
    }

    override fun observeViewModel() {
        // Each mic status change also re-reports the mic status, as loadData does.
        deviceViewModel.micStatusData.observe(viewLifecycleOwner) {
            updateMicIcon(it)
            deviceViewModel.reportRoomMicStatus()
        }
        deviceViewModel.speakerStatusData.observe(viewLifecycleOwner) { updateSpeakerIcon(it) }
        // A non-null seat value means the user is on a mic; both mic and emoji items follow it.
        seatViewModel.micSeatLiveData.observe(viewLifecycleOwner) {
            showMicIcon(it != null)
            showEmotionIcon(it != null)
        }
        // The ?. skips dot binding when the item has no view.
        messageOperateItem.view?.observeDot(viewLifecycleOwner, messageDot)
        chatMessageViewModel.inputText.observe(viewLifecycleOwner) {
            updateInputBoxText(it)
        }
        gameOperateItem.view?.observeDot(viewLifecycleOwner, RoomBottomOperateDot.roomGameCenterDot)

        // Only non-empty data adds the game item after play center; an empty list does not remove
        // an item already shown.
        roomGamePanelCenterViewModel.gameDataLiveData.observe(viewLifecycleOwner) {
            if(it.isNotEmpty()) {
                binding.operateBox.addItemAfter(gameOperateItem, playCenterOperateItem)
            }
        }
    }

    private fun updateSpeakerIcon(active: Boolean) {
        // true selects the closed-speaker icon, false the opened one.
        binding.operateBox.refreshIcon(speakerOperateItem.apply {
            iconResId = if (active) R.drawable.room_operate_speaker_closed_white_36_ic else R.drawable.room_operate_speaker_opened_white_36_ic
        })
    }

    private fun showMicIcon(value: Boolean) {
        // The mic item goes directly after the speaker item; false removes it.
        if (value) {
            binding.operateBox.addItemAfter(micOperateItem, speakerOperateItem)
        } else {
            binding.operateBox.removeItem(micOperateItem)
        }
    }

    private fun showEmotionIcon(value: Boolean) {
        if (value) {
            // The emoji entry goes before the play center entry when it is shown, else before the gift entry.
            val item = binding.operateBox.getItemById(OPERATE_BTN_PLAY_CENTER)
            if (item != null) {
                binding.operateBox.addItemBefore(emojiOperateItem, playCenterOperateItem)
            } else {
                binding.operateBox.addItemBefore(emojiOperateItem, giftOperateItem)
            }
        } else {
            binding.operateBox.removeItem(emojiOperateItem)
        }
    }

    override fun onDestroy() {
        // Runs when the fragment itself is destroyed, not just its view, and clears the shared
        // play center manager.
        super.onDestroy()
        playCenterManager.clear()
    }

    override fun onItemClick(item: OperateBox.Item) {
        // Matching is by equality against the held item instances. Evaluating later branches can
        // create the lazy message or game item, which needs requireContext; that holds while a
        // click is delivered. Unmatched items do nothing.
        when (item) {
            speakerOperateItem -> onSpeakerIconClick()
            micOperateItem -> onMicIconClick()
            emojiOperateItem -> onEmojiIconClick()
            giftOperateItem -> onGiftIconClick()
            messageOperateItem -> onMessageIconClick()
            playCenterOperateItem -> onPlayCenterClick()
            gameOperateItem -> onGameCenterClick()
        }
    }

    private fun onMessageIconClick() {
        // Routes only while attached to an activity.
        activity?.let { Router.createRequest(it, "/message").route() }
    }

    private fun onEmojiIconClick() {
        showEmotionPanel()
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.EMOTION_ENTRANCE, null)
    }

    private fun onGiftIconClick() {
        (Router.getService("/room/send_gift_panel") as BaseDialogFragment?)
            ?.show(parentFragmentManager, "SendGiftPanel")
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.GIFT_ENTRANCE, null)
    }

    private fun onMicIconClick() {
        // The stat is computed before toggling: muted now reports OPEN, unmuted reports CLOSE.
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.MIC, if (deviceViewModel.getDeviceController().isMicMuted()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE)
        if(deviceViewModel.getDeviceController().needRecordPermission()){
            requestRecordAudio(
                requireActivity(),
                StringResources.getString(R.string.room_record_audio_permission_tip),
                0
            ) { granted, _, newlyGranted ->
                if(granted){
                    // When permission was just granted and the media engine has joined, mic state
                    // is refreshed before switching.
                    if (newlyGranted && roomService.mediaEngine.isJoined()) {
                        roomService.getMicController().refreshMicState()
                    }
                    switchMic()
                }
            }
        } else {
            switchMic()
        }
    }

    private fun switchMic() {
        // Requests the opposite of the current mute state, marked as user-initiated: muted →
        // request false, i.e. unmute.
        val result = deviceViewModel.getDeviceController().requestMicMute(!deviceViewModel.getDeviceController().isMicMuted(), MicMuteReason.USER_INITIATIVE)
        if (result is Result2.Failed) {
            // Only these two error types are handled; any other failure is dropped silently.
            when (result.error) {
                is RoomMicSeatMuteError -> ToastHelper.showToast(StringResources.getString(R.string.room_mic_seat_mute))
                is CommonSwitchStateSameError -> {
                    // Already in the requested state, nothing to tell the user.
                }
            }
        }
    }

    private fun updateMicIcon(opened: Boolean) {
        // true selects the closed-mic icon. loadData passes isMicMuted(), so a muted mic shows the
        // closed icon.
        binding.operateBox.refreshIcon(micOperateItem.apply {
            iconResId = if (opened) R.drawable.room_operate_mic_closed_white_36_ic else R.drawable.room_operate_mic_opened_white_36_ic
        })
    }

    private fun onSpeakerIconClick() {
        // The stat reads isDeviceActive() before the toggle, and setMicLocked receives its
        // negation.
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.SPEAKER, if (deviceViewModel.isDeviceActive()) RoomBaseStatEvent.Result.OPEN else RoomBaseStatEvent.Result.CLOSE)
        deviceViewModel.getDeviceController().setMicLocked(!deviceViewModel.isDeviceActive())
        // This re-reads isDeviceActive() after setMicLocked, so the toast depends on the state
        // after the call.
        if (deviceViewModel.isDeviceActive()) {
            ToastHelper.toast(R.string.room_speaker_closed_tip, 0)
        }
    }

    private fun onPlayCenterClick() {
        // A new panel is created on each tap and shown on the child fragment manager.
        RoomPlayCenterPanelFragment().apply {
            arguments = null
        }.show(childFragmentManager)
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.PLAY_CENTER_ENTRANCE, null)
    }

    private fun onGameCenterClick() {
        RoomGameCenterPanelFragment().apply {
            arguments = null
        }.show(childFragmentManager)
        RoomBaseStatEvent.Reporter.reportButtonClick(RoomBaseStatEvent.Btn.GAME_CENTER_ENTRANCE, null)
    }

    private fun showEmotionPanel() {
        val emotionDialog = Router.getService("/room/room_emotion") as BottomDialogFragment?
        if (emotionDialog == null) return
        emotionDialog.arguments = Bundle().apply {
            // Shows the panel as a standalone dialog, not embedded, for the MIC emotion scene.
            putBoolean("extra_is_embed", false)
            putInt("extra_scene", SendEmotionScene.MIC.scene)
        }
        emotionDialog.show(childFragmentManager)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }

    fun updateOperateBoxBy(roomType: RoomType) {
        // Public, so it can be called with no view; it then returns without touching the box.
        if (!isViewBindingValid()) return
        when (roomType) {
            RoomType.CHAT -> {
                // CHAT and CLUB rebuild the row from scratch, which drops mic, emoji and game
                // items until their observers add them again; other room types leave the box
                // unchanged.
                binding.operateBox.removeAllItems()
                binding.operateBox.addItem(messageOperateItem, -1)
                binding.operateBox.addItem(speakerOperateItem, -1)
                binding.operateBox.addItem(playCenterOperateItem, -1)
                binding.operateBox.addItem(giftOperateItem, -1)
            }
            RoomType.CLUB -> {
                binding.operateBox.removeAllItems()
                binding.operateBox.addItem(messageOperateItem, -1)
                binding.operateBox.addItem(speakerOperateItem, -1)
                binding.operateBox.addItem(giftOperateItem, -1)
            }
            else -> {}
        }
    }

    fun getOperateItemById(id: Int): View? {
        // Returns null when the view is gone or no item with that id is in the box.
        if (!isViewBindingValid()) return null
        return binding.operateBox.getItemById(id)
    }

    companion object {
        /**
         * Each item has its own id; getItemById looks items up by these values.
         */
        const val OPERATE_BTN_SPEAKER = 1
        const val OPERATE_BTN_MIC = 2
        const val OPERATE_BTN_EMOJI = 3
        const val OPERATE_BTN_GIFT = 4
        const val OPERATE_BTN_MESSAGE = 5
        const val OPERATE_BTN_PLAY_CENTER = 6
        const val OPERATE_BTN_GAME = 7
    }
}
