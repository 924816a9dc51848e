/*
 * Shows a user profile card as a ConstraintLayout, filled from a UserInfo, an optional fan count
 * and an optional medal list. At construction it reads an optional avatar size attribute and
 * applies it to both the avatar image and its frame. setProfileInfo is the entry point: it calls
 * setUserInfo, setFansNum and setMedals in turn, and each one shows, hides or fills only its own
 * child views. setAvatarFrame is separate and can be called on its own.
 */
package com.lanlatix.weparty.operation.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding5.UserProfileBinding
import app.ui.visibility.gone
import app.ui.visibility.show
import resource.ResourceUtils as StringResources
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.operation.R
import medal.MedalInfo

class BigSupportProfileView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Property initializers run before the init block below, so every binding view already exists
     * when the attributes are applied.
     */
    val binding = UserProfileBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In the layout editor, or with no XML attributes, the sizes stay as the layout file
        // defines them.
        if (!isInEditMode && attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.BigSupportProfileView).apply {
                // If the attribute is absent, the default is 76dp converted to pixels.
                val avatarSize = getDimensionPixelSize(R.styleable.BigSupportProfileView_avatar_size, ScreenUtil.dpToPx(76))
                (binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams)
                   .apply {
                       // The avatar and its frame get the same square size so the frame lines up
                       // with the avatar; the cast fails if the parent params are not
                       // ConstraintLayout ones.
                       width = avatarSize
                       height = avatarSize
                   }
                   .run(binding.ivAvatar::setLayoutParams)

                (binding.avatarFrame.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        width = avatarSize
                        height = avatarSize
                    }
                    .run(binding.avatarFrame::setLayoutParams)
            }.recycle()
        }
    }

    /**
     * Called with no argument, it passes null to the frame view.
     */
    fun setAvatarFrame(decorItem: AvatarFrameDecor? = null) {
        binding.avatarFrame.setDecorItem(decorItem)
    }

    private fun setFansNum(fansNum: Int?) {
        if (fansNum != null) {
            binding.tvFans.visibility = View.VISIBLE
            // The count is formatted into the profile_fans_num string; a null count hides the
            // label.
            binding.tvFans.text = StringResources.getString(com.lanlatix.weparty.R.string.profile_fans_num, fansNum)
        } else {
            binding.tvFans.visibility = View.GONE
        }
    }

    private fun setMedals(medals: List<MedalInfo>?) {
        // A null list and an empty list both hide the medal row.
        if (medals.isNullOrEmpty()) {
            binding.medalProfileView.gone()
        } else {
            binding.medalProfileView.show()
            binding.medalProfileView.setMedals(medals)
        }
    }

    private fun setUserInfo(userInfo: UserInfo?) {
        // With a null UserInfo nothing is touched, so views keep whatever an earlier call set.
        if (userInfo != null) {
            // Background prefers the personal cover, then falls back to the avatar url
            if (!userInfo.personalCover.isNullOrBlank()) {
                binding.ivBg.setImageUrl(userInfo.personalCover)
            } else if (userInfo.url.isNotBlank()) {
                binding.ivBg.setImageUrl(userInfo.url)
            } else {
                // With no cover and a blank avatar url, the background is given a null url.
                binding.ivBg.setImageUrl(null)
            }
            binding.ivAvatar.setImageUrl(userInfo.url)
            binding.tvName.setUser(userInfo)

            binding.tvId.show()
            // Both branches set text, color, background and start padding, so state from an
            // earlier user is fully overwritten; for example, the start padding is 18dp with a
            // good id and 5dp without.
            if (userInfo.goodIdInfo != null) {
                binding.ivGoodId.show()
                binding.tvId.text = userInfo.goodIdInfo!!.goodId.toString()
                binding.tvId.setTextColor(StringResources.getColor(com.lanlatix.weparty.R.color.color_FFFF4B00))
                binding.tvId.setBackgroundResource(com.lanlatix.weparty.R.drawable.label_good_id_bg)
                binding.tvId.setPaddingRelative(ScreenUtil.dpToPx(18), binding.tvId.paddingTop,
                    binding.tvId.paddingEnd, binding.tvId.paddingBottom)
            } else {
                binding.ivGoodId.gone()
                binding.tvId.setTextColor(StringResources.getColor(com.lanlatix.weparty.R.color.white))
                binding.tvId.setBackgroundResource(com.lanlatix.weparty.R.drawable.profile_sid_bg)
                binding.tvId.text = StringResources.getString(com.lanlatix.weparty.R.string.profile_short_id, userInfo.shortId)
                binding.tvId.setPaddingRelative(ScreenUtil.dpToPx(5), binding.tvId.paddingTop,
                    binding.tvId.paddingEnd, binding.tvId.paddingBottom)
            }


            binding.tvAgeSex.show()
            // Any gender value other than FEMALE's, including unknown ones, gets the male icon.
            if (userInfo.gender == Gender.FEMALE.gender) {
                binding.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    com.lanlatix.frame.commonui.R.drawable.common_female_ic, 0, 0, 0)
            } else {
                binding.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    com.lanlatix.frame.commonui.R.drawable.common_male_ic, 0, 0, 0)
            }
            // With no birthday (0 or less), the age text is cleared.
            if (userInfo.birthday > 0) {
                binding.tvAgeSex.text = "${DateUtils2.getAge(userInfo.birthday)}"
            } else {
                binding.tvAgeSex.text = ""
            }

            if (userInfo.isOfficial) {
                // Visibility is set on the root of the included official badge layout.
                binding.vOfficial.root.show()
            } else {
                binding.vOfficial.root.gone()
            }

            binding.levelView.updateLevel(userInfo.level)

            val merchantLabel = binding.merchantLabel
            if (userInfo.currencySeller) {
                merchantLabel.show()
            } else {
                merchantLabel.gone()
            }

            binding.familyLogoView.updateInfo(userInfo.familyInfo, needClickCallBack = true)
        }
    }

    /**
     * fansNum 如果为空则不显示, 如果不为空显示
     */
    fun setProfileInfo(userInfo: UserInfo?, fansNum: Int? = null, medals: List<MedalInfo>? = null) {
        // Each setter handles its own null input, so this can be called with just a UserInfo and
        // the fans and medals views are hidden.
        setUserInfo(userInfo)
        setFansNum(fansNum)
        setMedals(medals)
    }

}
