/*
 * Fills a user-profile banner with the entering user's avatar, nickname, the given text, an
 * official badge and a level, then plays a bundled animation asset. initViewBinding inflates the
 * layout with no parent, and bind returns at once while binding is null.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import app.ui.visibility.setVisible
import app.room2.RoomUserEnterAttr
import app.effect.dynamic.AnimExtraConfig
import app.ui.binding11.UserProfileItemBinding

class UserEnterBannerDefaultStyle(
    val context: Context,
) : BaseWelnoNiaHolder<UserProfileItemBinding>() {
    override fun initViewBinding(): UserProfileItemBinding {
        return UserProfileItemBinding.inflate(LayoutInflater.from(context))
    }

    override fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        val binding = binding ?: return
        binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.nickname.setUser(userEnterAttr.uid)
        binding.subtitle.text = content
        // The badge shows only when both nested userInfo values are present and isOfficial returns
        // true; any null hides it.
        binding.badge.setVisible(userEnterAttr.userInfo?.userInfo?.isOfficial() == true)
        binding.level.updateLevel(userEnterAttr.userLevel.toInt())

        // FIT_XY stretches the animation to the view's bounds whatever its aspect ratio; this
        // config is given before the asset.
        binding.animView.setConfig(AnimExtraConfig(scaleType = ImageView.ScaleType.FIT_XY))
        binding.animView.setAsset("room_user_enter_banner.tcmp4", null)
    }
}
