package com.lanlatix.weparty.room.userprotect

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.room.attr.setting.ReportedUserProfileClickListener
import com.lanlatix.weparty.room.attr.setting.UserHelpRoomClickListener
import com.lanlatix.weparty.room.R
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import resource.ResourceUtils

/**
 * The float window a room member gets when a user calls for help: who asks, about which user or
 * room and why.
 * It leaves by itself after [SHOW_MILLIS].
 */
class UserReqHelpFloatView(val floatData: UserReqHelpFloatData) : BaseFloatView(floatData) {

    private var onSelfRemovedCallback: (() -> Unit)? = null

    private val clearRunnable = ClearHelpTextRunnable(this)

    fun setOnSelfRemovedCallback(callback: () -> Unit) {
        onSelfRemovedCallback = callback
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(24)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            y = ScreenUtil.dpToPx(80)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val content = LayoutInflater.from(context).inflate(R.layout.layout_user_req_help, this, false)
        setContentView(content)
        val help = floatData.helpData
        val isRoomReport = help.reportType == ReportType.ROOM.value
        content.findViewById<TextView>(R.id.tv_who_need_help).text =
            ResourceUtils.getString(R.string.room_user_req_help_who_need_help, help.name)
        val target = if (isRoomReport) help.reportedRoomName else help.reportedName
        val reason = ReportReason.findReasonByValue(help.reasonType)?.reportReasonDesc.orEmpty()
        content.findViewById<TextView>(R.id.tv_scene).text =
            ResourceUtils.getString(R.string.room_user_req_help_scene, target, reason)
        content.findViewById<NetworkImageView>(R.id.iv_avatar)
            .setImageUrl(if (isRoomReport) help.reportedRoomCover else help.reportedUrl)
        // The action opens the reported room / the reported user's profile (kind 1 of the click
        // listeners this view shares with RoomSettingFragment).
        content.findViewById<View>(R.id.tv_action).setOnClickListener(
            if (isRoomReport) UserHelpRoomClickListener(this, 1) else ReportedUserProfileClickListener(this, 1)
        )
        postDelayed(clearRunnable, SHOW_MILLIS)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallbacks(clearRunnable)
        onSelfRemovedCallback?.invoke()
        onSelfRemovedCallback = null
    }

    companion object {
        const val SHOW_MILLIS = 10_000L
    }
}
