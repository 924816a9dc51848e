/*
 * Status badge that inflates its layout into itself when built, then restyles the background,
 * icon, label text and text colour to match the state passed to setOnlineStatus. Each online or
 * offline call overwrites all four properties, so it can be called again whenever the state
 * changes.
 */
package com.lanlatix.weparty.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import resource.ResourceUtils
import com.lanlatix.weparty.profile.export.R
import databinding.UserOnlineStatusBinding

class UserOnlineStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  val binding = UserOnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)

  fun setOnlineStatus(status: OnlineStatus) {
    when(status) {
      OnlineStatus.ONLINE -> {
        binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
        binding.icon.setImageResource(R.drawable.profile_user_online_ic)
        binding.text.setText(ResourceUtils.getString(R.string.profile_user_online))
        binding.text.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
      }
      OnlineStatus.OFFLINE -> {
        binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
        binding.icon.setImageResource(R.drawable.profile_user_offline_ic)
        binding.text.setText(ResourceUtils.getString(R.string.profile_user_offline))
        binding.text.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_FF999999))
      }
      else -> {
      }
    }
  }

}
