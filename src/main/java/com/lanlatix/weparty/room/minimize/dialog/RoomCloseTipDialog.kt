/*
 * Shows a full-screen dialog that lets the user leave the current room or minimize it, and reports
 * the choice through closeRoomActionListener. Closing calls onResetCompleted, minimizing calls
 * onReset, and tapping the backdrop calls nothing; each path clears the listener before
 * dismissing, so a later tap cannot call it again. If the user's mic seat is PK-enabled, closing
 * first asks for confirmation in a nested dialog. A tip row, shown only when a bell was showing at
 * construction, displays the inviter's details, and tapping it posts the bell action and then
 * dismisses.
 */
package com.lanlatix.weparty.room.minimize.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.listener.ResetListener
import com.lanlatix.weparty.room.databinding.DialogRoomCloseTipBinding
import app.ui.visibility.hide
import app.ui.visibility.ViewVisibilityUtils
import app.ui.visibility.show
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.ext.TextFormatUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.invite.manager.invitedBellManager
import com.lanlatix.weparty.room.micseat.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.sdk.service.getRoomService
import resource.ResourceUtils

class RoomCloseTipDialog : BaseDialogFragment(R.layout.dialog_room_close_tip) {

    companion object {}

    override val fgTag = "RoomCloseTipDialog"
    var closeRoomActionListener : ResetListener? = null
    private val binding by viewBinding(DialogRoomCloseTipBinding::bind)
    /**
     * Read once when the fragment is constructed, so the tip row reflects the bell state at that
     * moment, not when the views are built.
     */
    private val canShowNextInvitedBellLayout = invitedBellManager.isBellShowing


    private fun initInvitedBellNextTip() {
        binding.invitedBellNextTipRootLayout.let { nextTipRootLayout ->
            ViewVisibilityUtils.setVisible(nextTipRootLayout, canShowNextInvitedBellLayout)
            nextTipRootLayout.setThrottledClickListener(200L) {
                invitedBellManager.postBellAction {
                    dismiss()
                }
            }

            // With no bell state, the row keeps its visibility and click handler, but its text and
            // avatar stay unfilled.
            val headlineData = invitedBellManager.bellState ?: return
            val bellHeadline = binding.invitedBellNextTipLayout
            bellHeadline.binding.apply {
                // A marquee-ellipsized TextView scrolls only while selected.
                marquee.isSelected = true
                caption.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.game_rocket_headline_title, headlineData.roomId)
                marquee.text = ResourceUtils.getString(R.string.room_invite_bell_inviting_you, TextFormatUtils.formatName(headlineData.nickName))
                ivAvatar.setImageUrl(headlineData.avatar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is created, so the no-title full-screen theme
        // takes effect.
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        super.initViews()
        // Only CLUB hides and only CHAT shows the minimize button; other room types keep the
        // layout's default visibility.
        when (getRoomService().getRoomState().roomType) {
            RoomType.CLUB        -> binding.minimizeBtn.hide()
            RoomType.CHAT        -> binding.minimizeBtn.show()
            else                 -> {}
        }
        binding.closeBtn.setOnClickListener {
            // Leaving from a PK mic seat needs an extra confirmation
            val isPkMic = PKSeatsTemplate.isPkMicEnabled(getRoomService().getSeatController().findUserMicIndex(ProfileModule.getSelfUid()))
            if (isPkMic) {
                CommonDialog.Builder()
                    .setContent(ResourceUtils.getString(R.string.room_pk_leave_room_tip))
                    .setHasCloseButton(true)
                    .positiveColor(CommonThemeColor.PINK.value)
                    .onPositive {
                        // Runs only on confirmation; if the confirmation is closed, this dialog
                        // stays open and the listener is kept.
                        closeRoomActionListener?.onResetCompleted()
                        closeRoomActionListener = null
                        dismiss()
                    }.show(childFragmentManager)
            } else {
                closeRoomActionListener?.onResetCompleted()
                closeRoomActionListener = null
                dismiss()
            }
        }

        binding.minimizeBtn.setOnClickListener {
            closeRoomActionListener?.onReset()
            closeRoomActionListener = null
            dismiss()
        }
        binding.root.setOnClickListener {
            // A backdrop tap cancels: the listener is dropped without being called.
            closeRoomActionListener = null
            dismiss()
        }
        initInvitedBellNextTip()
    }



    override fun resetWindowAttributes(window: Window) {
        // Uses the fragment's own dialog window rather than the window parameter, and does nothing
        // if no dialog exists yet.
        val dialogWindow = this.dialog?.window ?: return
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogWindow.attributes = dialogWindow.attributes.apply {
            // The window fills the screen, is anchored at the top, and dims whatever lies behind
            // it to 0.8.
            gravity = Gravity.TOP
            dimAmount = 0.8f
        }
    }

}
