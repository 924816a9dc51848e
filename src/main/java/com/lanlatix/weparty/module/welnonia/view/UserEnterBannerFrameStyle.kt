/*
 * Fills a profile-card banner with the entering user's avatar, name, the given text and an
 * official icon, and loads the user's effect url when there is one.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.view.LayoutInflater
import app.ui.visibility.setVisible
import com.lanlatix.frame.effect.view.EffectSourceLoader.Companion.setEffectSource
import app.room2.RoomUserEnterAttr
import app.ui.binding11.ProfileCardBinding

class UserEnterBannerFrameStyle(
    val context: Context,
) : BaseWelnoNiaHolder<ProfileCardBinding>() {
    override fun initViewBinding(): ProfileCardBinding {
        return ProfileCardBinding.inflate(LayoutInflater.from(context))
    }

    override fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        val binding = binding ?: return
        binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.nameText.setUser(userEnterAttr.uid)
        binding.label.text = content
        binding.icon.setVisible(userEnterAttr.userInfo?.userInfo?.isOfficial() == true)
        // If any of userInfo, welnoNia or url is null, the call is skipped and the effect view is
        // not changed here.
        userEnterAttr.userInfo?.welnoNia?.url?.let {
            binding.effect.setEffectSource(it)
        }
    }
}
