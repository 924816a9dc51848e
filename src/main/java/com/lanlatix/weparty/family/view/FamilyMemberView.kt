/*
 * Fills one member row from a UserInfo: avatar, name, level, SVIP badge, a gender-styled age tag,
 * and the family owner and admin marks. setData is the only entry point. On each non-null call it
 * sets or clears every optional element, so a reused view keeps no marks from the previous user.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.family.assets.FamilyResources
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.safeClick
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import family.binding.FamilyUserItemBinding
import svip.SvipLevelBinder
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.R as UiR

class FamilyMemberView : ConstraintLayout {

    private val binding = FamilyUserItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun setData(info: UserInfo?) {
        // A null user hides the whole row instead of leaving the previous user's data on screen.
        if (info == null) {
            isVisible = false
            return
        }
        isVisible = true
        binding.avatar.setImageUrl(info.url)
        binding.nameView.setUser(info)
        binding.levelView.updateLevel(info.level)
        val sVipLevel = info.sVipLevel
        SvipLevelBinder.bind(sVipLevel, binding.svipLevelView)

        val gender = Gender.fromValue(info.gender)
        binding.signatureText.apply {
            // Only FEMALE gets the female style. Male and any unrecognized value fall through to
            // the male background and icon.
            when (gender) {
                Gender.FEMALE -> {
                    setBackgroundResource(UiR.drawable.common_sex_female_bg)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(UiR.drawable.common_female_white_ic, 0, 0, 0)
                }
                else -> {
                    setBackgroundResource(UiR.drawable.common_sex_male_bg)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(UiR.drawable.common_male_white_ic, 0, 0, 0)
                }
            }
            // Without a positive birthday the text is cleared to an empty string rather than left
            // unchanged.
            text = if (info.birthday > 0) {
                info.getAge()
            } else {
                ""
            }
        }

        binding.avatarFrame.showAvatarFrame(info.uid, true)
        // Opens the profile route with this row's uid. Each setData installs a new handler, so it
        // carries the latest user.
        binding.avatar.safeClick(200L) {
            val request = Router.createRequest(context, "/userProfile")
            request.intent.putExtra("extra_uid", info.uid)
            request.route()
        }
        if (info.isFamilyOwner) {
            binding.decorImage.show()
            val level = info.familyInfo?.familyLevel ?: 0
            // getOrNull keeps a level outside the icon list from throwing. In that case the decor
            // image is still shown, with whatever resource it already had.
            FamilyResources.detailOwnerIconIds.getOrNull(level)?.let {
                binding.decorImage.setImageResource(it)
            }
        } else {
            binding.decorImage.hide()
        }
        if (info.isFamilyAdmin) {
            binding.frameImage.show()
        } else {
            binding.frameImage.hide()
        }
    }

}
