/*
 * Renders one season star card: a member's avatar and name, plus a subtitle, icon and background
 * chosen by the kind of score the star was won for. The numeric item.type is mapped to a
 * FamilySeasonScoreType entry, falling back to UNKNOWN, and a when block picks the resources for
 * that entry. Tapping the avatar opens the member's profile through MemberProfileClickListener,
 * which ignores cards that have no member.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FamilySeasonScoreType
import family.binding.FamilyCoverItemBinding
import app.family.model.FamilyStarInfo
import resource.ResourceUtils

class FamilySeasonStarBinder : ItemViewBinder<FamilyStarInfo, BindingViewHolder<FamilyCoverItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyCoverItemBinding> {
        val view = inflater.inflate(R.layout.item_family_season_star, parent, false)
        return BindingViewHolder(FamilyCoverItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyCoverItemBinding>, item: FamilyStarInfo) {
        val binding = holder.binding
        binding.coverImage.setImageUrl(item.avatar)
        binding.coverTitle.text = item.name
        // A uid of 0 or below marks a card with no member. In that case the header icon becomes
        // INVISIBLE rather than GONE, so it keeps its space and the card layout does not shift.
        binding.headerIcon.visibility = if (item.uid > 0) View.VISIBLE else View.INVISIBLE
        // Runs a linear search over all enum entries on every bind. A type that no entry carries
        // yields UNKNOWN instead of throwing.
        val type = FamilySeasonScoreType.values().find { it.type == item.type } ?: FamilySeasonScoreType.UNKNOWN
        // UNKNOWN clears subtitle, icon and background, so a recycled holder does not keep the look
        // of the item it showed before.
        when(type) {
            FamilySeasonScoreType.SEND_GIFT -> {
                binding.coverSubtitle.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.family_send_gift_rank_1)
                binding.cameraIcon.setImageResource(R.drawable.family_star_send_gift_bg_ic)
                binding.rootView.setBackgroundResource(R.drawable.family_star_send_gift_bg)
            }

            FamilySeasonScoreType.RECEIVE_GIFT -> {
                binding.coverSubtitle.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.family_received_gift_rank_1)
                binding.cameraIcon.setImageResource(R.drawable.family_star_received_gift_bg_ic)
                binding.rootView.setBackgroundResource(R.drawable.family_star_received_gift_bg)
            }

            FamilySeasonScoreType.ACTIVITY -> {
                binding.coverSubtitle.text = ResourceUtils.getString(R.string.family_activity_gift_rank_1)
                binding.cameraIcon.setImageResource(R.drawable.family_star_activity_bg_ic)
                binding.rootView.setBackgroundResource(R.drawable.family_star_activity_bg)
            }
            else -> {
                binding.coverSubtitle.text = ""
                binding.cameraIcon.setImageDrawable(null)
                binding.rootView.setBackgroundResource(0)
            }
        }

        binding.coverImage.setOnClickListener(
            MemberProfileClickListener(item)
        )
    }
}
