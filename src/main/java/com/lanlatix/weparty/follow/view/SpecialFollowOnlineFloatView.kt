package com.lanlatix.weparty.follow.view

import android.os.CountDownTimer
import android.view.LayoutInflater
import app.follow.adapter.EnterRoomClickListener
import app.follow.adapter.FollowCountdownTimer
import app.follow.adapter.StartCountdownTask
import app.follow.model.SpecialFollowOnlineNotify
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.follow.databinding.LayoutSpecialFollowOnlineNotifyBinding

/**
 * The float notice that a specially followed user came online (FollowModule.createFollowFloatView,
 * queued by FollowManager, which passes the user's room id as the notice's first value): the
 * user's avatar and name with "Go (n)"; the button enters the room, and when the ten-second
 * countdown ends the notice slides out. When it leaves the window, onSelfRemovedCallback lets the
 * manager show the next queued notice.
 */
class SpecialFollowOnlineFloatView(val data: SpecialFollowOnlineNotify) : BaseFloatView(data) {

    var onSelfRemovedCallback: (() -> Unit)? = null

    val binding: LayoutSpecialFollowOnlineNotifyBinding =
        LayoutSpecialFollowOnlineNotifyBinding.inflate(LayoutInflater.from(context), this, false)

    var hideTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        setContentView(binding.root)
        binding.ivAvatar.setImageUrl(data.userInfo.url)
        binding.tvName.text = data.userInfo.name
        binding.btnGo.setOnClickListener(EnterRoomClickListener(data.timestamp, this))
        hideTimer = FollowCountdownTimer(this)
        post(StartCountdownTask(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        hideTimer?.cancel()
        hideTimer = null
        onSelfRemovedCallback?.invoke()
        onSelfRemovedCallback = null
    }
}
