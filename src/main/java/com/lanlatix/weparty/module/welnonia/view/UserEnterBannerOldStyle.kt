/*
 * Binds the entering user's avatar, name, the given text and an official icon into an
 * avatar-profile layout, and loads any effect url the user carries. bind does nothing until
 * binding is set.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.view.LayoutInflater
import app.ui.visibility.setVisible
import com.lanlatix.frame.effect.view.EffectSourceLoader.Companion.setEffectSource
import app.room2.RoomUserEnterAttr
import app.ui.binding11.AvatarProfileBinding

class UserEnterBannerOldStyle(
    val context: Context,
) : BaseWelnoNiaHolder<AvatarProfileBinding>() {

    override fun initViewBinding(): AvatarProfileBinding {
        return AvatarProfileBinding.inflate(LayoutInflater.from(context))
    }

    override fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        val binding = binding ?: return
        binding.avatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.nameText.setUser(userEnterAttr.uid)
        binding.label.text = content
        binding.icon.setVisible(userEnterAttr.userInfo?.userInfo?.isOfficial() == true)
        // When the userInfo, welnoNia or url chain is null, the call is skipped and the effect
        // view is left unchanged.
        userEnterAttr.userInfo?.welnoNia?.url?.let {
            binding.effect.setEffectSource(it)
        }
    }
}
