/*
 * Binds one visitor row with avatar, name, time text, a gender-coloured age badge, level, SVIP
 * level and medals, and blurs the row when the item asks for it. Medals arrive through the
 * listener's getMedalList callback, which shows or hides the medal view. Blur uses RenderEffect on
 * Android 12 and later and a separate blur view below that. A blurred row ignores taps instead of
 * reporting its uid.
 */
package com.lanlatix.weparty.visitors.adapter

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.setSafeClickListener as setOnSafeClickListener
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.visitors.databinding.ItemVisitorsListItemBinding
import com.lanlatix.weparty.visitors.fragment.VisitorsListFragment
import app.ui.visibility.ViewVisibilityUtils
import visitors.list.VisitorListItem

class VisitorsListItemViewBinder(
    val listener: VisitorsListFragment
) : ItemViewBinder<VisitorListItem, BindingViewHolder<ItemVisitorsListItemBinding>>() {

    /**
     * Padding read from the inflated layout and restored on rows that have an age, so clearing it
     * for an empty age does not stay on a recycled view.
     */
    private var defaultAgeDrawablePadding = 0

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemVisitorsListItemBinding> {
        val binding = ItemVisitorsListItemBinding.inflate(inflater, parent, false)
        defaultAgeDrawablePadding = binding.layoutContent.tvGenderAge.compoundDrawablePadding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemVisitorsListItemBinding>, item: VisitorListItem) {
        val blurBinding = holder.binding
        val contentBinding = blurBinding.layoutContent

        val userInfo = item.userInfo

        val avatar = contentBinding.ivAvatar
        avatar.setImageUrl(userInfo.url)

        val nameView = contentBinding.tvName
        nameView.setUser(userInfo)

        // 展示时间差
        contentBinding.tvTimer.text = item.timeText

        val tvAge = contentBinding.tvGenderAge
        val gender = Gender.fromValue(userInfo.gender)
        val age = userInfo.getAge()
        // Any gender other than FEMALE, unknown values included, gets the male background and
        // icon.
        if (gender == Gender.FEMALE) {
            tvAge.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_sex_female_bg)
            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.frame.commonui.R.drawable.common_female_ic, 0, 0, 0)
        } else {
            tvAge.setBackgroundResource(com.lanlatix.frame.commonui.R.drawable.common_sex_male_bg)
            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanlatix.frame.commonui.R.drawable.common_male_ic, 0, 0, 0)
        }
        tvAge.text = age
        // With no age text only the icon shows, so the gap after it is dropped.
        if (age.isEmpty()) {
            tvAge.compoundDrawablePadding = 0
        } else {
            tvAge.compoundDrawablePadding = defaultAgeDrawablePadding
        }

        // 展示等级信息
        val levelView = contentBinding.userLevelView
        levelView.updateLevel(userInfo.level)

        contentBinding.svipIv.updateSvipLevel(userInfo.sVipLevel)

        // Null medal ids are sent as an empty list.
        val medalIds: List<Long> = userInfo.medalIds ?: emptyList()
        // The medal view is shown only for a non-empty result and hidden for null or empty, so a
        // recycled row does not keep the previous user's medals.
        listener.getMedalList(userInfo.vipLevel, medalIds) { medalInfoList ->
            if (!medalInfoList.isNullOrEmpty()) {
                ViewVisibilityUtils.show(contentBinding.vMedalProfile)
                contentBinding.vMedalProfile.setMedals(medalInfoList)
            } else {
                ViewVisibilityUtils.hide(contentBinding.vMedalProfile)
            }
        }

        // 需要模糊时对条目做模糊处理
        val needBlur = item.needBlur
        if (needBlur) {
            // On API 31 and later the whole root gets a radius-25 blur in both directions, with
            // edge pixels clamped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Blur the root view with the RenderEffect API
                val effect = RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP)
                blurBinding.root.setRenderEffect(effect)
            } else {
                val blurView = blurBinding.blurView
                val blurTarget = blurBinding.blurTarget
                // setupWith replaces the blur set up for the holder's earlier bind, since holders
                // are recycled across binds; the root's background is drawn under the blur.
                val background = blurBinding.root.background
                blurView.setupWith(blurTarget).setFrameClearDrawable(background).setBlurEnabled(true)
            }
        } else {
            // Holders are reused, so each path clears its own blur: the effect is removed on API
            // 31 and later, and the blur view is disabled below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                blurBinding.root.setRenderEffect(null)
            } else {
                blurBinding.blurView.setBlurEnabled(false)
            }
        }

        // needBlur is captured from this bind, so a tap on a blurred row does nothing and a clear
        // row reports the user's uid.
        blurBinding.root.setOnSafeClickListener {
            if (needBlur) return@setOnSafeClickListener
            listener.onItemClick(userInfo.uid)
        }
    }
}
