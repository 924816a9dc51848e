/*
 * Shows a confirmation card for penalizing either a user or a room, and passes the confirm tap to
 * the ConfirmListener. The message, userInfo and roomInfo fields are set by callers or by
 * Router.inject in onCreate. initViews then reads them once to fill the avatar, name and short id.
 * If both targets are set, the user is shown and the room is ignored.
 */
package com.lanlatix.weparty.superadmin.userpenalty.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import applog.Logger as AppLogger
import callback.ConfirmListener
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.superadmin.R
import com.facebook.drawee.generic.RoundingParams
import databinding.DialogPenalizeUserConfirmBinding
import resource.res2String

class PenalizeConfirmDialog(private val l: ConfirmListener) : BaseDialogFragment(R.layout.dialog_penalize_user_confirm) {

    private val binding: DialogPenalizeUserConfirmBinding by viewBinding(DialogPenalizeUserConfirmBinding::bind)
    /**
     * A null message is shown as empty text.
     */
    var message: String? = ""
    var userInfo: UserInfo? = null
    var roomInfo: WPRoomInfo? = null

    override fun initViews() {
        super.initViews()
        binding.messageTv.text = message ?: ""
        if (userInfo != null) {
            binding.avatar.setIsAsCircle(true)
            binding.avatar.setImageUrl(userInfo?.url)
            binding.nameTv.text = userInfo?.name
            // The short-id format comes from the shared app module's string resource, not from
            // this module's R.
            binding.idTv.text = com.lanlatix.weparty.R.string.common_short_id.res2String(userInfo?.goodIdOrSid)
        } else if (roomInfo != null) {
            binding.avatar.setIsAsCircle(false)
            // Room covers get rounded corners instead of a circle
            binding.avatar.hierarchy.setRoundingParams(RoundingParams().apply {
                setCornersRadius(RADIUS_FOR_ROOM_COVER.toFloat())
            })
            binding.avatar.setImageUrl(roomInfo?.roomCoverUrl)
            binding.nameTv.text = roomInfo?.roomName
            binding.idTv.text = com.lanlatix.weparty.R.string.common_short_id.res2String(roomInfo?.roomId)
        } else {
            // With neither target set, the card keeps its layout defaults, but the confirm button
            // below is still wired.
            AppLogger.w("PenalizeConfirmDialog", "initViews fail, for userInfo or roomInfo is null", null)
        }

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        binding.confirmBtn.setOnClickListener {
            l.onConfirm()
            dismiss()
        }
    }

    companion object {
        private const val TAG = "PenalizeConfirmDialog"

        /**
         * This is the 4dp corner radius converted to pixels. It is computed once, when the
         * companion object is first loaded.
         */
        private val RADIUS_FOR_ROOM_COVER = ScreenUtil.dpToPx(4f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the fields from the arguments before the view is created, so initViews sees the
        // injected values.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 80% of the screen, truncated to an integer: a 1080 px screen gives 864 px.
        // The height wraps the content.
        window.setLayout((ScreenUtil.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent background removes the default dialog background so only the layout's
        // own drawing shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
