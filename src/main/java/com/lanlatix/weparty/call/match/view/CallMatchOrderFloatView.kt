package com.lanlatix.weparty.call.match.view

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.common.base.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import kotlinx.coroutines.launch
import resource.ResourceUtils

/**
 * The float notice of a match order (CallMatchManager adds it for MATCH_ORDER_NOTIFY): who
 * launched the match, with a button that takes the order (the take_order route) and one that
 * lets it go. The manager swaps in the next order's data and calls showUserInfo; when the view
 * leaves the window, onSelfRemovedCallback lets the manager drop it.
 */
class CallMatchOrderFloatView(data: CallMatchOrderFloatData) : BaseFloatView(data) {

    var onSelfRemovedCallback: (() -> Unit)? = null

    val callMatchOrderFloatData: CallMatchOrderFloatData get() = baseFloatData as CallMatchOrderFloatData

    private val tipView by lazy { TextView(context).apply { gravity = Gravity.CENTER_VERTICAL } }

    override fun onCreate() {
        super.onCreate()
        val answer = TextView(context).apply {
            text = ResourceUtils.getString(R.string.call_match_voice)
            setOnClickListener { takeOrder() }
        }
        val neglect = TextView(context).apply {
            text = "×"
            setOnClickListener { dismiss("neglect") }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(tipView)
            addView(answer)
            addView(neglect)
        })
        showUserInfo(callMatchOrderFloatData.orderInfo.launcherUid)
    }

    /**
     * Shows the launcher of the order: the tip names whether a man or a woman is calling.
     */
    fun showUserInfo(uid: Long) {
        lifecycleScope.launch {
            val result = ProfileModule.fetchUserInfo(uid)
            if (result is Result2.Success && callMatchOrderFloatData.orderInfo.launcherUid == uid) {
                val gender = if (result.data.gender == Gender.FEMALE.gender) {
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.common_woman)
                } else {
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.common_man)
                }
                tipView.text = "${result.data.name} ${ResourceUtils.getString(R.string.call_match_order_tip, gender)}"
            }
        }
    }

    private fun takeOrder() {
        val data = callMatchOrderFloatData
        Router.createRequest(context, "/call/match/take_order").apply {
            intent.putExtra("order_id", data.orderInfo.orderId)
            intent.putExtra("user_type", data.userType)
        }.route()
        dismiss("answer")
    }

    override fun onDestroy() {
        super.onDestroy()
        onSelfRemovedCallback?.invoke()
        onSelfRemovedCallback = null
    }
}
