/*
 * Binds the entering user's avatar, name, the given text and an official icon into a profile-item
 * layout. It also passes the user's effect url to the effect view when that url exists.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.view.LayoutInflater
import app.ui.visibility.setVisible
import com.lanlatix.frame.effect.view.EffectSourceLoader.Companion.setEffectSource
import app.room2.RoomUserEnterAttr
import app.ui.binding11.ProfileItemBinding

class UserEnterBannerMedalStyle(
    val context: Context,
) : BaseWelnoNiaHolder<ProfileItemBinding>() {

    override fun initViewBinding(): ProfileItemBinding {
        return ProfileItemBinding.inflate(LayoutInflater.from(context))
    }

    override fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        val binding = binding ?: return
        binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.nameText.setUser(userEnterAttr.uid)
        binding.label.text = content
        binding.icon.setVisible(userEnterAttr.userInfo?.userInfo?.isOfficial() == true)
        // If userInfo, welnoNia or url is null, no source is set and the effect view is left as it
        // was.
        userEnterAttr.userInfo?.welnoNia?.url?.let {
            binding.effect.setEffectSource(it)
        }
    }
}
