package com.lanlatix.weparty.couple.view

import android.view.Gravity
import android.widget.TextView
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.couple.R
import resource.ResourceUtils

/**
 * The float notice that the user's couple or friend came online (CoupleModule.createFloatView with a
 * [CoupleOnlineNotifyItem]): "<name> is online"; a tap closes it.
 */
class CoupleOnlineFloatView(val data: CoupleOnlineNotifyItem) : BaseFloatView(data) {

    private var onSelfRemovedCallback: (() -> Unit)? = null

    /** Runs once when the notice leaves its window, so the couple manager can show the next one. */
    fun setOnSelfRemovedCallback(callback: () -> Unit) {
        onSelfRemovedCallback = callback
    }

    override fun onCreate() {
        super.onCreate()
        val text = TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            text = ResourceUtils.getString(R.string.couple_online_tip, data.coupleUserInfo.name)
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
