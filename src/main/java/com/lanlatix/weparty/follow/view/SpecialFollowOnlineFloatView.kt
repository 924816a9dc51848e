package com.lanlatix.weparty.follow.view

import android.view.Gravity
import android.widget.TextView
import app.follow.model.SpecialFollowOnlineNotify
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.follow.R
import resource.ResourceUtils

/**
 * The float notice that a specially followed user came online (FollowModule.createFollowFloatView,
 * queued by FollowManager): the user's name with the notice text; a tap closes it. When it leaves
 * the window, onSelfRemovedCallback lets the manager show the next queued notice.
 */
class SpecialFollowOnlineFloatView(val data: SpecialFollowOnlineNotify) : BaseFloatView(data) {

    var onSelfRemovedCallback: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        val text = TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            text = "${data.userInfo.name} ${ResourceUtils.getString(R.string.follow_special_follow_online_notify_desc)}"
            setOnClickListener { dismiss("click") }
        }
        setContentView(text)
    }

    override fun onDestroy() {
        super.onDestroy()
        onSelfRemovedCallback?.invoke()
        onSelfRemovedCallback = null
    }
}
