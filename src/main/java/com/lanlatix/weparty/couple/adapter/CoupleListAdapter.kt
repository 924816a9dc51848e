/*
 * Binds each CoupleData row into a LayoutCoupleItemBinding. onBindViewHolder fills the left user
 * first, then the right partner with its listeners, then the background and avatar frames chosen
 * by the partner's level. The right side's content and listeners depend on fragment.isUserSelf(),
 * which is queried on every bind rather than cached. The fragment is a public property so listener
 * classes such as AddCoupleClickListener can call back into it.
 */
package com.lanlatix.weparty.couple.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.couple.databinding.LayoutCoupleItemBinding
import intimacy.ColorResolver
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleData
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.DEFAULT_CP_BG_CARD
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import decoration.bindDecoration
import urlutil.isValidUrl
import resource.ResourceUtils

class CoupleListAdapter(
    val fragment: CoupleFragment
) : ItemViewBinder<CoupleData, CoupleListAdapter.CoupleViewHolder>() {

    /**
     * Adds nothing of its own; the inflated binding is reached through BindingViewHolder as
     * holder.binding.
     */
    class CoupleViewHolder(binding: LayoutCoupleItemBinding) : BindingViewHolder<LayoutCoupleItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleViewHolder {
        /**
         * attachToParent is false because the RecyclerView attaches the item view itself.
         */
        return CoupleViewHolder(LayoutCoupleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CoupleViewHolder, item: CoupleData) {
        bindLeftUser(holder, item)

        bindRightUser(holder, item)

        // The level comes from the partner, so a row without a partner passes null and gets the
        // default background.
        val level = item.coupleUserInfo?.level

        bindDecorations(holder, level)
    }

    private fun bindLeftUser(viewHolder: CoupleViewHolder, coupleData: CoupleData) {
        val binding = viewHolder.binding

        val leftUser: UserInfo? = coupleData.userInfo

        // A null user hides the avatar and name, so a recycled holder does not show the previous
        // row's values.
        if (leftUser != null) {
            binding.myAvatar.visibility = View.VISIBLE
            binding.tvMyName.visibility = View.VISIBLE
            binding.myAvatar.setImageUrl(leftUser.url)
            binding.tvMyName.setUser(leftUser)
        } else {
            binding.myAvatar.visibility = View.INVISIBLE
            binding.tvMyName.visibility = View.INVISIBLE
        }

        // The wave shows for any roomId other than 0L. The partner side below tests for null
        // instead.
        if (coupleData.roomId == 0L) {
            binding.ivOnlineWave.visibility = View.GONE
        } else {
            binding.ivOnlineWave.visibility = View.VISIBLE
            binding.ivOnlineWave.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_online_wave)
        }
    }

    private fun bindRightUser(viewHolder: CoupleViewHolder, coupleData: CoupleData) {
        val binding = viewHolder.binding
        val rightUser = coupleData.coupleUserInfo

        if (rightUser == null) {
            // With no partner, the name shows the none string. The avatar uses the add drawable
            // only when isUserSelf() is true, which matches the add listener set later.
            binding.tvCoupleName.setNormalText(ResourceUtils.getString(com.lanlatix.weparty.R.string.common_none))
            if (fragment.isUserSelf()) {
                binding.coupleAvatar.setActualImageResource(R.drawable.couple_add_avatar)
            } else {
                binding.coupleAvatar.setActualImageResource(R.drawable.couple_empty_avatar)
            }

            // Intimacy, showcase and both time texts are cleared so a recycled holder does not
            // keep an earlier partner's values.
            binding.intimacyExp.visibility = View.GONE
            binding.cpShowcase.visibility = View.GONE
            binding.tvTime.text = ""
            binding.tvDays.text = ""
        } else {
            binding.tvCoupleName.setUser(rightUser.uid)
            binding.coupleAvatar.setImageUrl(rightUser.avatar)

            val dateText = ResourceUtils.getString(
                R.string.couple_date_duration,
                DateTimeUtils.formatDateTime(rightUser.createTime)
            )
            binding.tvTime.text = dateText

            // Elapsed time since createTime feeds the days counter. Both operands must be epoch
            // milliseconds for the subtraction to mean anything.
            val duration = System.currentTimeMillis() - rightUser.createTime
            val daysText = ResourceUtils.getString(
                com.lanlatix.frame.commonui.R.string.commonui_days,
                DateTimeUtils.toDaysCeil(duration)
            )
            binding.tvDays.text = daysText

            // A null roomId hides the wave. Any non-null value shows it, including 0.
            if (rightUser.roomId == null) {
                binding.ivCoupleOnlineWave.visibility = View.GONE
            } else {
                binding.ivCoupleOnlineWave.visibility = View.VISIBLE
                binding.ivCoupleOnlineWave.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_online_wave)
            }

            // Level and exp are shown when isUserSelf() is true, or when the partner's uid equals
            // ProfileModule's own uid. Otherwise the view is hidden.
            if (fragment.isUserSelf() || rightUser.uid == ProfileModule.getSelfUid()) {
                binding.intimacyExp.visibility = View.VISIBLE
                binding.intimacyExp.showIntimacy(rightUser.level, rightUser.exp)
            } else {
                binding.intimacyExp.visibility = View.GONE
            }

            binding.cpShowcase.visibility = View.VISIBLE

            // A new rounded rectangle with 16dp corners is built on each bind. Its fill and the
            // text color both come from the partner's level through ColorResolver, so each level
            // gets a matching pair.
            with(DrawableBuilder()) {
                properties.shape = GradientDrawable.RECTANGLE
                properties.solidColor = ResourceUtils.getColor(ColorResolver.getBgColorRes(rightUser.level))
                properties.cornerRadius = ScreenUtil.dpToPx(16f)
                binding.cpShowcase.background = build()
                binding.cpShowcase.setTextColor(ResourceUtils.getColor(ColorResolver.getTextColorRes(rightUser.level)))
            }
        }

        // This runs for both branches, so the listeners always match the current rightUser,
        // including null.
        bindRightUserAvatarListeners(viewHolder, coupleData, rightUser)
    }

    private fun bindRightUserAvatarListeners(
        viewHolder: CoupleViewHolder,
        coupleData: CoupleData,
        rightUser: CoupleUserInfo?
    ) {
        val binding = viewHolder.binding
        // Listeners are cleared first and then set only in these branches, so a recycled holder
        // keeps none from an earlier row.
        binding.coupleAvatar.setOnClickListener(null)
        binding.coupleAvatar.setOnLongClickListener(null)
        binding.cpShowcase.setOnClickListener(null)
        // Self with no partner gets only the add listener. Any partner gets the profile and
        // showcase listeners, plus the long-press relieve listener when isUserSelf() is true. A
        // non-self row with no partner keeps no listeners.
        if (fragment.isUserSelf() && rightUser == null) {
            binding.coupleAvatar.setOnClickListener(AddCoupleClickListener(this))
        } else if (rightUser != null) {
            binding.coupleAvatar.setOnClickListener(CoupleProfileClickListener(viewHolder, rightUser))
            if (fragment.isUserSelf()) {
                binding.coupleAvatar.setOnLongClickListener(RelieveCoupleLongClickListener(this, rightUser))
            }
            binding.cpShowcase.setOnClickListener(CpShowcaseClickListener(viewHolder, rightUser, coupleData))
        }
    }

    private fun bindDecorations(
        viewHolder: CoupleViewHolder,
        level: Int?
    ) {
        val binding = viewHolder.binding

        // A null level (no partner) or level 0 uses the bundled default drawable and hides the
        // svga view.
        if (level == null || level == 0) {
            binding.svgaBg.visibility = View.GONE
            binding.ivBg.visibility = View.VISIBLE
            binding.ivBg.setActualImageResource(com.lanlatix.weparty.R.drawable.couple_card_bg_default)
        } else {
            val config = CoupleModule.getIntimacyConfig(level)
            // For example, a level with no intimacy config falls back to DEFAULT_CP_BG_CARD here.
            // A configured value that fails isValidUrl is replaced just below.
            var bgUrl = config?.coupleCardBg ?: DEFAULT_CP_BG_CARD

            // Fall back to the default card background when the configured one is not usable
            if (!bgUrl.isValidUrl()) {
                bgUrl = DEFAULT_CP_BG_CARD
            }

            // The choice is a plain substring test. Any URL containing svga anywhere, such as a
            // path ending in .svga, goes to the animated view; all others go to the image view.
            if (bgUrl.contains("svga")) {
                binding.svgaBg.visibility = View.VISIBLE
                binding.ivBg.visibility = View.GONE
                binding.svgaBg.setUrl(bgUrl)
            } else {
                binding.ivBg.visibility = View.VISIBLE
                binding.svgaBg.visibility = View.GONE
                binding.ivBg.setImageUrl(bgUrl)
            }
        }

        // Frames are bound for every row, including null and 0 levels, so both avatar frames
        // follow the same level as the background.
        bindDecoration(level, binding.myAvatarFrame)
        bindDecoration(level, binding.coupleAvatarFrame)
    }
}
