/*
 * Builds the room settings bottom sheet, where owners and managers edit the room's cover, name,
 * notice, welcome message, lock, mic layout, theme, admins and effects. initViews shows the
 * management rows only to users with manage permission and wires each row to a dialog or page;
 * some open over this sheet and some close it. Room data flows one way: LiveData from the
 * attribute and seat view models feeds showRoomInfo, updateMicMode and updateMicLayout. The cover
 * upload goes from the image picker through onImageSelectResult to updateRoomCover, and each edit
 * reports a statistics event. The invite-bell switch turns on at once, but turning it off needs a
 * confirmation dialog.
 */
package com.lanlatix.weparty.room.attr.setting

import activityutil.isFinishingOrDestroyed
import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import java.io.File
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.VerticalImageSpan as DrawableSpan
import com.lanlatix.frame.commonui.widget.FixedWidthSpan
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.commonui.widget.CommonBottomListDialog
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.admin.RoomAdminListFragment
import com.lanlatix.weparty.room.attr.data.WelcomeMsgSettingLauncher
import com.lanlatix.weparty.room.attr.data.WelcomeMsgSettingResult
import com.lanlatix.weparty.room.attr.data.clickWelcomeMsgDot
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.databinding.FragmentRoomSettingBinding
import com.lanlatix.weparty.room.invite.RoomInviteBellGuideDialogFragment
import com.lanlatix.weparty.room.invite.viewmodel.RoomInvitedBellViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomSettingStatEvent
import com.lanlatix.weparty.room.theme.RoomThemePanelFragment
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.base.Result2 as Rlt
import app.common.base.lazyNone as fastLazy
import resource.res2String as resText
import resource.drawable as toDrawable
import app.room.model2.GetVipMicConfigInfoRes
import ui.item.ActionItem
import ui.item.TextActionItem
import toast.showFailedToast as showFailToast
import app.ui.visibility.hide
import app.ui.visibility.visible as setVisibleOrGone
import app.ui.visibility.show

class RoomSettingFragment : BottomDialogFragment(R.layout.fragment_room_setting) {

    override val fgTag: String = "RoomSettingFragment"

    /**
     * The binding is bound to the inflated layout, so it is only usable between view creation and
     * view destruction. Each click handler and observer below runs inside that window.
     */
    private val binding: FragmentRoomSettingBinding by viewBinding(FragmentRoomSettingBinding::bind)

    /**
     * Activity-scoped models are shared with other room screens, so this sheet sees the same room
     * info, mic mode and bell state they do. The chat and member models are scoped to this
     * fragment and are rebuilt each time the sheet opens.
     */
    private val attrViewModel: RoomAttrViewModel by activityViewModels { RoomViewModelFactory() }
    private val chatMessageViewModel: ChatMessageViewModel by viewModels { RoomViewModelFactory() }
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val invitedBellViewModel: RoomInvitedBellViewModel by activityViewModels()

    /**
     * Builds the title of the invite-bell row: the resource text, then a fixed 6dp gap, then a
     * 20dp rules icon. Both are drawn by spans over placeholder characters.
     */
    private fun createNewRaldeRexSpanText(): CharSequence {
        val text = R.string.room_joined_new_room_plan.resText()
        val spannable = SpannableStringBuilder(text)
        val spaceStart = spannable.length
        // The three placeholder characters exist only to carry the fixed-width span. Their glyphs
        // are replaced by a blank 6dp gap, which separates the text from the icon.
        spannable.append("< >")
        val spaceSpan = FixedWidthSpan(ScreenUtil.dpToPx(6f))
        spannable.safeSetSpan(spaceSpan, spaceStart, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append("[icon]")
        // The icon span starts at the first "[icon]" in the builder and runs to its end.
        val start = spannable.indexOf("[icon]")
        // If the drawable cannot be loaded, the text is returned with the gap span but no icon
        // span, so "[icon]" stays as plain characters.
        val drawable = R.drawable.room_rules_icon.toDrawable() ?: return spannable
        val size = ScreenUtil.dpToPx(20f)
        // The bounds must be set before the span is built, because an image span sizes itself from
        // the drawable's bounds. The result is a 20dp square.
        drawable.setBounds(0, 0, size, size)
        val rulesSpan = DrawableSpan(drawable)
        spannable.safeSetSpan(rulesSpan, start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    companion object {
        private const val TAG = "RoomSettingFragment"
        /**
         * Computed once, when the companion object is first loaded. For example, a 2400px screen
         * gives 1920px, which caps the mic mode list's height.
         */
        private val MAX_HEIGHT = (ScreenUtil.getScreenHeight() * 0.8f).toInt()

        /** The room effects row: the effect switches dialog, over this sheet. */
        @JvmStatic
        fun onEffectSwitchMoreClick(fragment: RoomSettingFragment, view: View) {
            // Shown on the parent manager, so the effect dialog is a sibling of this sheet and
            // stays open over the room.
            val dialog: BaseDialogFragment = RoomEffectSwitchDialog::class.java.newInstance()
            dialog.arguments = null
            dialog.show(fragment.parentFragmentManager)
        }

        /** The chat switch row: the chat switch page, over this sheet. */
        @JvmStatic
        fun onChatSwitchMoreClick(fragment: RoomSettingFragment, view: View) {
            // When the level module is enabled this row does nothing.
            if (LevelModule.isLevelEnabled()) {
                return
            }
            val dialog: BaseDialogFragment = RoomChatSwitchFragment::class.java.newInstance()
            dialog.arguments = null
            // Unlike the other entries, this page is a child of the sheet, so it goes away when
            // the sheet is dismissed.
            dialog.show(fragment.childFragmentManager)
        }

        /** The music row: the room's music panel, then this sheet closes. */
        @JvmStatic
        fun onMusicRoomMoreClick(fragment: RoomSettingFragment, view: View) {
            // The music panel is looked up by route. If no service is registered, no panel is
            // shown, but the click is still reported and the sheet still closes.
            val dialog = Router.getService("/music/room") as BaseDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                // Marks this settings sheet as the source of the music panel's opening.
                bundle.putInt("extra_source", 2)
                dialog.arguments = bundle
                dialog.show(fragment.parentFragmentManager)
            }
            RoomSettingStatEvent.StatReporter.reportBtnClick(RoomSettingStatEvent.Btn.ROOM_MUSIC)
            fragment.dismiss()
        }
    }

    /**
     * Lazy, so requireActivity() is only called on first use, from initViews, once the fragment is
     * attached. It is also added to the lifecycle there, so the launcher is registered with the
     * activity's result registry before any click can call selectImage.
     */
    private val selectImageObserver by fastLazy {
        object : ImageSelectHelper(requireActivity().activityResultRegistry) {
            override fun onImageSelected(source: String, path: String?, sourcePath: String?, mediaType: MediaType) {
                onImageSelectResult(path, sourcePath)
            }
        }
    }
    /**
     * Built the same way as the image launcher. It is added to the lifecycle in initViews before
     * the welcome row can launch it.
     */
    private val welcomeMsgObserver by fastLazy {
        object : WelcomeMsgSettingLauncher(requireActivity().activityResultRegistry) {
            override fun onResult(result: WelcomeMsgSettingResult) {
                // Cancelled or failed edits are ignored. Only RESULT_OK sends the new text to the
                // view model.
                if (result.resultCode == Activity.RESULT_OK) attrViewModel.updateWelcomeMsg(result.msg)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.micModeLayout.setMaxHeight(MAX_HEIGHT)
        // Without manage permission these rows keep the visibility the layout gives them. Owners
        // may still lose the layout and super-mic rows later in updateMicMode.
        if (memberViewModel.hasManagePermission()) {
            binding.roomCoverLayout.show()
            binding.roomNameItem.root.show()
            binding.roomNoticeItem.root.show()
            binding.welcomeMsgLayout.show()
            binding.superMicSwitchLayout.show()
            binding.chatSwitchLayout.show()
            binding.micLayoutSwitchLayout.show()
            binding.themeItem.show()
            binding.lockRoomItem.show()
            binding.roomAdminItem.show()
        }
        binding.roomCoverLayout.setOnClickListener {
            selectImageObserver.selectImage()
            RoomSettingStatEvent.StatReporter.reportBtnClick(RoomSettingStatEvent.Btn.ROOM_COVER)
        }
        lifecycle.addObserver(selectImageObserver)

        // 房间标题
        binding.roomNameItem.contentText.setOnClickListener {
            val fragment: BaseDialogFragment = RoomNameEditFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
            RoomSettingStatEvent.StatReporter.reportBtnClick(RoomSettingStatEvent.Btn.ROOM_NAME)
        }
        binding.roomNameItem.titleText.text = R.string.room_title.resText()

        // 房间公告
        binding.roomNoticeItem.contentText.setOnClickListener {
            val fragment: BaseDialogFragment = RoomNoticeEditFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(childFragmentManager)
            RoomSettingStatEvent.StatReporter.reportBtnClick(RoomSettingStatEvent.Btn.ROOM_ANNOUNCEMENT)
        }
        binding.roomNoticeItem.titleText.text = R.string.room_notice.resText()
        // 欢迎消息
        binding.welcomeMsgLayout.setOnClickListener {
            // The red dot is marked clicked before the room check, so it clears even when no room
            // id is available and nothing is launched.
            clickWelcomeMsgDot.markClicked()
            val roomId = RoomModule.getRoomId() ?: return@setOnClickListener
            // Only reuse the cached welcome message when it belongs to the current room
            val welcomeMsg = attrViewModel.welcomeMsg?.takeIf { it.first == roomId }?.second
            welcomeMsgObserver.launch(welcomeMsg)
        }

        updateMicModeEntrance()
        lifecycle.addObserver(welcomeMsgObserver)
        binding.dotView.observeDot(this, clickWelcomeMsgDot)
        binding.chatSwitchLayout.setOnClickListener(UserHelpRoomClickListener(this, 0))
        // Clicks closer than 200ms are dropped. Each accepted click starts a new config request
        // and observes its result with the view's lifecycle.
        binding.superMicSwitchLayout.setThrottledClickListener(200L) {
            roomSeatViewModel.getVipMicConfig().observe(viewLifecycleOwner) { rlt ->
                if (rlt is Rlt.Success) {
                    showSuperMicSettingDialog(rlt.data)
                } else {
                    // Any result that is not Success, including non-final states, is passed to the
                    // failure toast.
                    showFailToast(rlt)
                }
            }
        }

        // musicItem
        binding.musicItem.setOnClickListener(ReportedUserProfileClickListener(this, 0))

        // 房间皮肤
        binding.themeItem.setOnClickListener {
            val fragment: BaseDialogFragment = RoomThemePanelFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
            dismiss()
        }

        // 加密
        binding.lockRoomItem.setOnClickListener {
            // A room that already has a password gets the change/unlock menu, and the sheet stays
            // open under it. An unlocked room goes straight to the set-password dialog, and the
            // sheet closes.
            if (attrViewModel.getRoomInfo()?.setPassword == true) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                dismiss()
            }
        }

        //管理
        binding.roomAdminItem.setOnClickListener {
            val fragment: BaseDialogFragment = RoomAdminListFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
            dismiss()
        }

        // 麦位布局
        binding.micLayoutSwitchLayout.setOnClickListener {
            val fragment: BaseDialogFragment = RoomMicLayoutSelectFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
            dismiss()
        }

        binding.effectSwitchLayout.setOnClickListener {
            val fragment: BaseDialogFragment = RoomEffectSwitchDialog::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
        }

        // Sets the layout label from the module's cached pair before any LiveData value arrives.
        // The second element of the pair is the layout mode.
        updateMicLayout(RoomModule.getMicModePair()?.second)
        initSupportView()
        initEffectSetting()
    }

    private fun initEffectSetting() {
        // The effects row is controlled by the global room-effect config, with true passed as the
        // default.
        val show = attrViewModel.getAttrController().getBoolean(
            GlobalConfigType.GLOBAL_ROOM_EFFECT_CONFIG_SETTING.value, true)
        if (show) {
            binding.effectSwitchLayout.show()
        } else {
            binding.effectSwitchLayout.hide()
        }
    }

    private fun showMicMode(show: Boolean) {
    }


    private fun updateMicModeEntrance() {
        // Only owners or managers get the mic mode read from the cached pair; the first element of
        // the pair is the mode.
        if (memberViewModel.isSelfOwner() || memberViewModel.hasManagePermission()) {
            showMicMode(true)
            updateMicMode(RoomModule.getMicModePair()?.first)
        } else {
            showMicMode(false)
        }
    }

    private fun updateMicMode(mode: RoomMicMode?) {
        // The mode argument does not affect the label, which is set to the chat text for every
        // call.
        binding.micModeText.text = R.string.room_type_chat.resText()
        // Runs after initViews has shown the management rows. An owner therefore never keeps the
        // layout or super-mic rows, even with manage permission, and this runs again on each mic
        // mode update.
        if (memberViewModel.isSelfOwner()) {
            binding.micLayoutSwitchLayout.hide()
            binding.superMicSwitchLayout.hide()
        }
    }

    private fun updateMicLayout(mode: RoomMicMode?) {
        // The 8-layout maps to the 9-people label and the 12-layout to the 13-people label. Any
        // other or null mode clears the label.
        binding.micLayoutText.text = when (mode) {
            RoomMicMode.ROOM_MIC_8_LAYOUT -> R.string.room_9_people.resText()
            RoomMicMode.ROOM_MIC_12_LAYOUT -> R.string.room_13_people.resText()
            else -> null
        }
    }

    private fun updateLockRoomItem(isLocked: Boolean) {
        // The row shows the action available, not the current state: a locked room shows the
        // unlock icon and text.
        if (isLocked) {
            binding.lockIcon.setImageResource(R.drawable.room_unlock_ic)
            binding.lockText.text = R.string.room_unlock.resText()
        } else {
            binding.lockIcon.setImageResource(R.drawable.room_lock_ic)
            binding.lockText.text = R.string.room_lock.resText()
        }
    }

    override fun loadData() {
        super.loadData()
        // Fills the views right away from cached room info, if there is any. The roomInfoData
        // observer then keeps them current.
        attrViewModel.getRoomInfo()?.let { showRoomInfo(it) }
        chatMessageViewModel.getRoomChatStatus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with viewLifecycleOwner, so this observer is tied to the view lifecycle.
        invitedBellViewModel.bellJoinedStateLive.observe(viewLifecycleOwner) {
            // Setting isChecked here fires the switch listener with fromUser false, which
            // initSupportView ignores, so syncing from the model does not send a state change
            // back.
            binding.newRaldeRex.switchButton.isChecked = it
        }
        attrViewModel.roomInfoData.observe(viewLifecycleOwner) {
            showRoomInfo(info = it)
        }
        roomSeatViewModel.roomMicModeLiveData.observe(viewLifecycleOwner) {
            // A single mic mode emission carries both the mode and the layout, so both views
            // update together.
            updateMicMode(it.first)
            updateMicLayout(it.second)
        }

    }

    private fun showRoomInfo(info: WPRoomInfo?) {
        // A null info leaves every view as it is.
        info?.let {
            binding.roomCover.setImageUrl(info.roomCoverUrl)
            binding.roomNameItem.contentText.text = info.roomName
            binding.roomNoticeItem.contentText.text = info.roomNotice
            // The room's setPassword flag drives the lock row, as in updateLockRoomItem.
            updateLockRoomItem(info.setPassword)
        }
    }

    private fun showTipJoinedInvitedBellDialog(wantJoined: Boolean) {
        // The dialog is attached to the app's top activity rather than this fragment's host. If
        // there is none, or it is finishing, nothing is shown and the switch keeps the user's new
        // position.
        val activity = AppManager.getTopActivity() as? FragmentActivity
        if (activity != null && !activity.isFinishingOrDestroyed()) {
            // The switch stays on until the user confirms leaving
            binding.newRaldeRex.switchButton.isChecked = true
            val color = CommonThemeColor.WHITE.value
            val message = R.string.room_joined_invited_bell_tip.resText()
            // On confirm, the requested state is passed to the view model. The model's bell state
            // then comes back through bellJoinedStateLive and sets the switch.
            val dialog = CommonDialog.newInstance(
                null, null, message, 17, null, { invitedBellViewModel.changeInvitedBellState(wantJoined) }, true, null, null,
                true, false, null, false, null, true, color, 0, null, 0, null, 0, 0, false, 0L
            )
            dialog.show(activity.supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per fragment creation, with the room id, the owner id (null when the room
        // info is missing) and the settings page key.
        val event = RoomSettingStatEvent(CommonEventValue.Action.SHOW)
        event.roomIdParam.setValue(roomService.roomState.roomId)
        event.ownerIdParam.setValue(roomService.roomState.roomInfo?.ownerUid)
        event.pageKey.setValue(RoomSettingStatEvent.Page.ROOM_SETTING)
        event.report()
    }

    private fun initSupportView() {
        // Starts loading the bell state, which then reaches the switch through the observer in
        // observeViewModel.
        invitedBellViewModel.initInviteBellState()
        val roomInfo = roomService.roomState.roomInfo
        // Missing room info counts as not new, so the row is shown only for a new room whose owner
        // is the current user.
        val isNewRoom = roomInfo?.isNewRoom ?: false
        binding.newRaldeRex.root.setVisibleOrGone(isNewRoom && memberViewModel.isSelfOwner())
        val supportBinding = binding.newRaldeRex
        supportBinding.newRaldeRexTitleTv.text = createNewRaldeRexSpanText()
        // Clicks within one second of each other open the guide only once.
        supportBinding.newRaldeRexTitleTv.setThrottledClickListener(1000L) {
            val fragment: BaseDialogFragment = RoomInviteBellGuideDialogFragment::class.java.newInstance()
            fragment.arguments = null
            fragment.show(parentFragmentManager)
        }
        supportBinding.switchButton
            .setCheckChangedListener(object : SwitchButton.OnCheckChangedListener {
                override fun onChecked(isChecked: Boolean, fromUser: Boolean) {
                    // Only user toggles act; programmatic changes from the observer or the dialog
                    // are ignored.
                    if (fromUser) {
                        changeInvitedBellButton(isChecked)
                    }
                }
            })
    }

    fun changeInvitedBellButton(isChecked: Boolean) {
        // Joining is applied at once. Leaving goes through showTipJoinedInvitedBellDialog, which
        // puts the switch back on until the user confirms.
        if (isChecked) {
            invitedBellViewModel.changeInvitedBellState(isChecked)
        } else {
            showTipJoinedInvitedBellDialog(isChecked)
        }
    }

    private fun onImageSelectResult(path: String?, sourcePath: String?) {
        // Both the processed path and the source path must be non-empty, or the selection is
        // dropped without an upload or a report.
        if (path.isNullOrEmpty() || sourcePath.isNullOrEmpty()) {
            return
        }
        // Each emission of the upload LiveData updates the view and reports a result while the
        // view is alive.
        attrViewModel.updateRoomCover(path).observe(viewLifecycleOwner) { rlt ->
            var result = CommonEventValue.Result.SUCCESS
            val error: String
            when (rlt) {
                is Rlt.Success -> {
                    binding.roomCover.setImageUrl(rlt.data)
                    // After a successful upload the cover shows the returned URL. The local file
                    // at path is then deleted on a pool thread, off the main thread.
                    Dispatcher.getThreadPoolExecutor().execute { File(path).delete() }
                    error = ""
                }
                is Rlt.Failed -> {
                    showFailToast(rlt)
                    // The failure's statError goes into the report. Other results keep the SUCCESS
                    // default with an empty error.
                    error = rlt.error.statError
                    result = CommonEventValue.Result.FAILED
                }
                else -> error = ""
            }
            RoomSettingStatEvent.StatReporter.reportResult(RoomSettingStatEvent.Action.EDIT_ROOM_COVER, result, error)
        }
    }

    private fun showSetRoomPasswordDialog(isChangePassword: Boolean = false) {
        // The password dialog comes from the router. If the route has no service, the fragment is
        // null and nothing is shown.
        val fragment = (Router.getService("/room/set_room_password") as BaseDialogFragment?)?.apply {
            val bundle = Bundle()
            // False sets a new password; true, from the unlock menu, changes the existing one.
            bundle.putBoolean("extra_is_change_password", isChangePassword)
            arguments = bundle
        }
        fragment?.show(parentFragmentManager)
    }

    private fun showSuperMicSettingDialog(config: GetVipMicConfigInfoRes) {
        // Without an attached activity, no dialog is built.
        val act = activity ?: return
        val listDialog = CommonBottomListDialog.Builder<Any>()
            .title(R.string.room_super_mic.resText())
            .list(
                listOf(
                    CommonBottomListItem(
                        R.string.room_super_mic.resText(),
                        config.isSuperMicOpen,
                        config.copy().apply {
                            // Each row carries its own copy of the config, so the two rows never
                            // share fields. Type 1 tags the normal super mic, and status records
                            // whether it is open.
                            type = 1
                            status = if (isSuperMicOpen) 1 else 0
                        }
                    ),
                    CommonBottomListItem(
                        R.string.room_deluxe_super_mic.resText(),
                        config.isDeluxeSuperMicEnable && config.isDeluxeSuperMicOpen,
                        config.copy().apply {
                            type = 2
                            status = if (isDeluxeSuperMicEnable && isDeluxeSuperMicOpen) 1 else 0
                        }
                    )
                )
            )
            .onItemClick { selected, item, dialog ->
                val micConfig = item.data as GetVipMicConfigInfoRes
                // A null selection counts as off. The new state is sent together with the tapped
                // row's type, 1 or 2.
                roomSeatViewModel.updateVipMicConfig(if (selected == true) 1 else 0, micConfig.type)
                    .observe(act) { rlt ->
                        if (rlt is Rlt.Success) {
                            dialog?.dismiss()
                        }
                    }
            }
            .build()
        listDialog.show(act.supportFragmentManager)
    }

    private fun showUnlockMenu() {
        val list = ArrayList<ActionItem>()
        // Both actions are on the same menu, and the clicked id picks the branch.
        list.add(TextActionItem(R.id.id_room_change_password, R.string.room_change_password.resText(), true))
        list.add(TextActionItem(R.id.id_room_unlock, R.string.room_unlock.resText(), true))
        val listener = object : CommonTextActionDialog.OnActionClickListener {
            override fun onActionClick(id: Int) {
                if (id == R.id.id_room_change_password) {
                    // The change-password dialog opens on the parent manager, so closing this
                    // sheet does not close it.
                    showSetRoomPasswordDialog(true)
                    dismiss()
                } else if (id == R.id.id_room_unlock) {
                    unlockRoom()
                }
            }
        }
        val dialog = CommonTextActionDialog()
        dialog.title = null
        dialog.maxContentHeight = -1
        dialog.listener = listener
        dialog.actionList = list
        // Shown on the child manager, so this menu goes away with the sheet.
        dialog.show(childFragmentManager, "UnlockMenuDialog")
    }

    private fun unlockRoom() {
        attrViewModel.unlockRoom().observe(viewLifecycleOwner) { rlt ->
            val baseActivity = activity as? BaseActivity ?: return@observe
            showFailToast(rlt)
            if (rlt is Rlt.Success) {
                // A successful unlock sets the row to its lock action right away and shows the
                // unlocked confirmation dialog.
                updateLockRoomItem(false)
                baseActivity.showDialog(R.drawable.room_unlock_result_ic, R.string.room_unlocked)
            }
        }
    }
}
