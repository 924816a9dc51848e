/*
 * Displays an online or offline badge, made of a background, an icon and a text inflated from a
 * layout into this frame. The binding is created once in the constructor, and setOnlineStatus then
 * restyles its views.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding11.ConstraintImageTextBinding
import com.lanlatix.weparty.R
import resource.ResourceUtils

/**
 * 在线状态组件
 */
class UserOnlineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ConstraintImageTextBinding

    init {
        // Inflated with attachToRoot false and added by hand, so the binding is bound to the
        // inflated root rather than to this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.profile_layout_user_online_status, this, false)
        addView(view)
        binding = ConstraintImageTextBinding.bind(view)
    }

    fun setOnlineStatus(status: OnlineStatus){
        // Any other status leaves the previous look unchanged.
        when(status){
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.imageView.setImageResource(R.drawable.profile_user_online_ic)
                binding.textView.text = ResourceUtils.getString(R.string.profile_user_online)
                // White text on the online background, versus grey text for offline.
                binding.textView.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
            }
            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.imageView.setImageResource(R.drawable.profile_user_offline_ic)
                binding.textView.text = ResourceUtils.getString(R.string.profile_user_offline)
                binding.textView.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_FF999999))
            }
            else -> {}
        }
    }
}
