/*
 * Binds an official level-upgrade message row. The timeline, the official avatar and the message
 * text are always set. If the parsed body carries level-upgrade user info, a profile card is
 * filled in with avatar, name, gender badge, level, SVIP level and tags; otherwise the card is
 * hidden. For levels of 100 and up, the level's tier picks a background image and an animated
 * avatar frame from OSS. Below 100 both come out as empty strings, which select the plain card
 * style. Recycled holders keep whatever the previous item set, so each visual state is set
 * explicitly in both branches, and the click listener is replaced on every bind.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import databinding.ItemMessageOfficialLevelUpgradeBinding
import com.lanlatix.weparty.message.databinding.LayoutMessageProfileViewBinding as LayoutMessageProfileBinding
import resutil.getColor
import resource.getString
import app.im.session.MessageContent
import svip.showSvipLevel
import app.ui.visibility.gone
import app.ui.visibility.hide
import viewext.setBoldTypeface
import app.ui.visibility.show

class OfficialLevelUpgradeViewBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemMessageOfficialLevelUpgradeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: MessageContent) {
        // The unchecked cast holds only because onCreateViewHolder always creates a holder around
        // ItemMessageOfficialLevelUpgradeBinding.
        val holder = viewHolder as BindingViewHolder<ItemMessageOfficialLevelUpgradeBinding>
        val binding = holder.binding
        binding.tvTimeLine.bindTimeLine(item.messageTime, holder.adapterPosition)
        binding.ivAvatar.setActualImageResource(R.drawable.common_official_ic)

        // A missing parsed body sets the text to null and then also hides the card below.
        binding.tvMsgContent.text = item.parsedBody?.getContent()

        // Without level-upgrade user info the profile card is hidden and nothing else is bound.
        val userInfo = item.parsedBody?.getLevelUpgradeContent()?.getUserInfo()
        if (userInfo == null) {
            // Clearing the listener stops a recycled row from still opening the profile of the
            // user it showed before.
            binding.messageProfileLayout.root.setOnClickListener(null)
            binding.messageProfileLayout.root.gone()
            return
        }
        binding.messageProfileLayout.root.show()
        val userLevel = userInfo.level

        // A fresh binding is created over the included card's views on each bind; it holds no
        // state of its own beyond the views.
        val profileBinding = LayoutMessageProfileBinding.bind(binding.messageProfileLayout.root)
        profileBinding.avatarIc.setImageUrl(userInfo.url)
        profileBinding.name.text = userInfo.name
        // Only an exact match with the female gender value gets the female badge; every other
        // value, including unknown ones, falls to the male style.
        if (userInfo.gender == Gender.FEMALE.gender) {
            profileBinding.ivGender.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_sex_female_bg)
            profileBinding.ivGender.setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.lanlatix.frame.commonui.R.drawable.common_female_white_ic, 0, 0, 0
            )
        } else {
            profileBinding.ivGender.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_sex_male_bg)
            profileBinding.ivGender.setCompoundDrawablesRelativeWithIntrinsicBounds(
                com.lanlatix.frame.commonui.R.drawable.common_male_white_ic, 0, 0, 0
            )
        }
        profileBinding.levelView.setLevel(userLevel)
        showSvipLevel(userInfo.sVipLevel, profileBinding.vSVipLevel)
        profileBinding.tvNew.visibility = if (userInfo.showNewTag) View.VISIBLE else View.GONE
        profileBinding.tvMerchant.visibility = if (userInfo.currencySeller) View.VISIBLE else View.GONE

        // Tiers are ten levels wide from 100 to 169, and the else branch catches everything from
        // 170 up, even above 179. For example, level 115 picks the 110_119 image, 99 gives "", and
        // 250 picks the 170_179 image.
        val endWithText = if (userLevel < 100) {
            ""
        } else if (userLevel in 100..109) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_100_109.png")
        } else if (userLevel in 110..119) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_110_119.png")
        } else if (userLevel in 120..129) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_120_129.png")
        } else if (userLevel in 130..139) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_130_139.png")
        } else if (userLevel in 140..149) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_140_149.png")
        } else if (userLevel in 150..159) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_150_159.png")
        } else if (userLevel in 160..169) {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_160_169.png")
        } else {
            ossService.getUrl("/big_img/user_level/profile_level_up_bg_170_179.png")
        }

        // The empty string stands for "no tier", so this flag is true for every level of 100 or
        // above.
        val endWith = endWithText.isNotEmpty()

        with(profileBinding) {
            if (endWith) {
                // A tier background gets a white name and a bold level label; the plain style goes
                // back to dark text.
                name.setTextColor(getColor(R.color.white))
                ivLevelBg.show()
                ivLevelBg.setImageUrl(endWithText)
                tvLevel.show()
                tvLevel.setBoldTypeface()
                tvLevel.text = getString(R.string.level_user_level, userLevel.toString())
            } else {
                name.setTextColor(getColor(R.color.color_222222))
                // Both views are switched back explicitly so a reused card from a high-level user
                // does not keep the tier art.
                ivLevelBg.hide()
                tvLevel.hide()
            }
        }

        // Same tier boundaries as the background chain, so a card gets a frame exactly when it
        // gets a background. Level 100 maps to both 100_109 assets, and 170 or more maps to both
        // 170_179 assets. Change the two chains together.
        val url1Text = if (userLevel >= 100) {
            if (userLevel in 100..109) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_100_109.svga")
            } else if (userLevel in 110..119) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_110_119.svga")
            } else if (userLevel in 120..129) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_120_129.svga")
            } else if (userLevel in 130..139) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_130_139.svga")
            } else if (userLevel in 140..149) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_140_149.svga")
            } else if (userLevel in 150..159) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_150_159.svga")
            } else if (userLevel in 160..169) {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_160_169.svga")
            } else {
                ossService.getUrl("/big_img/user_level/profile_avatar_frame_170_179.svga")
            }
        } else {
            ""
        }
        val needLevelAvatar = url1Text.isNotEmpty()
        with(profileBinding) {
            if (!needLevelAvatar) {
                avatarFrame.gone()
                // Without a frame the name sits 12dp from the avatar; with a frame it moves to
                // 24dp to clear the frame's wider outline.
                name.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 12.dp
                }
            } else {
                name.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 24.dp
                }
                avatarFrame.show()
                // The decor has one text effect labelled "avatarlv", which draws the same
                // formatted level string that tvLevel shows.
                avatarFrame.setDecorItem(
                    AvatarFrameDecor(
                        url1Text,
                        1.0f,
                        GoodsExtraConfig(
                            false,
                            listOf(
                                EffectExtraConfig(
                                    EffectExtraType.TEXT.type,
                                    "avatarlv",
                                    getString(R.string.level_user_level, userLevel.toString()),
                                    24,
                                    "#FFFA9A"
                                )
                            ),
                            0,
                            0,
                            false,
                            "",
                            null
                        )
                    )
                )
            }
        }

        with(profileBinding) {
            // Mask and wave are forced gone for this message type, since a reused card view could
            // still have them showing.
            avatarMask.visibility = View.GONE
            roomWave.visibility = View.GONE
            avatarMask.setOnClickListener(RoomRouteClickListener(profileBinding))
            // A new listener is built on each bind, so it captures this row's userInfo rather than
            // a stale one.
            val clickListener = UserProfileClickListener(profileBinding, userInfo)
            root.setOnClickListener(clickListener)
        }

    }
}
