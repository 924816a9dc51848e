/*
 * Fills a room-entry banner for one user with avatar, name, text, an official badge and an
 * optional background, all on the inflated binding.
 */
package com.lanlatix.weparty.module.welnonia.view

import android.content.Context
import android.view.LayoutInflater
import databinding.EnterEffectLayoutUserEnterBannerActivityStyleBinding
import app.room2.RoomUserEnterAttr
import app.ui.visibility.setVisible

/**
 * 用户进房Banner
 */
class UserEnterBannerHolder(private val context: Context) : BaseWelnoNiaHolder<EnterEffectLayoutUserEnterBannerActivityStyleBinding>() {

    override fun createBinding() = EnterEffectLayoutUserEnterBannerActivityStyleBinding.inflate(LayoutInflater.from(context))

    override fun bind(userEnterAttr: RoomUserEnterAttr, content: String) {
        getBinding().apply {
            avAvatar.setImageUrl(userEnterAttr.userImgUrl)
            tvName.setUser(userEnterAttr.uid)
            tvContent.text = content
            // The badge shows only when both nested userInfo values exist and isOfficial returns
            // true.
            ivOfficial.setVisible(userEnterAttr.userInfo?.userInfo?.isOfficial() == true)
            // Without a URL the background is left as it was, so a reused holder can keep the
            // previous user's image.
            userEnterAttr.userInfo?.getWelnoNia()?.url?.let { url ->
                wavBg.setUrl(url)
            }
        }
    }
}
