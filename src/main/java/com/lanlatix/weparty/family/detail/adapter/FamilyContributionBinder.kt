/*
 * Renders one member row of a family contribution list inside a multi-type RecyclerView adapter.
 * onCreateViewHolder inflates the row layout and wraps its view binding. onBindViewHolder picks
 * the rank badge and background from the ranking, fills avatar, name and score, and decides from
 * the viewer's role in the family whether the manage icon shows. Taps on the icon go to
 * MemberMoreClickListener, and taps on the avatar go to ContributionProfileClickListener.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.detail.fragment.FamilyContributionListFragment
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import family.binding.InfoCardBinding
import app.family.model.FamilyContributionInfo
import resource.ResourceUtils
import app.ui.visibility.visible

/**
 * familyId is the family this list shows; it is compared with the viewer's own family id, so
 * manage icons can appear only when the viewer belongs to this family.
 */
class FamilyContributionBinder(
    val familyId: Long,
    val listFragment: FamilyContributionListFragment,
    val rankFragment: FamilyContributionListFragment
    ) : ItemViewBinder<FamilyContributionInfo, BindingViewHolder<InfoCardBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<InfoCardBinding> {
        val view = inflater.inflate(R.layout.item_family_contribution, parent, false)
        return BindingViewHolder(InfoCardBinding.bind(view))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InfoCardBinding>, item: FamilyContributionInfo) {
        val binding = holder.binding
        // Every branch sets the visibility of both text and icon and also the background, so a
        // recycled holder never keeps the previous row's badge. Ranking 0 shows "-" on white, 1 to
        // 3 show a badge icon over a tinted background, and any other value, such as 7, shows "7"
        // on white.
        when (val rank = item.ranking) {
            0 -> {
                binding.textTwo.visibility = View.VISIBLE
                binding.iconTwo.visibility = View.GONE

                binding.textTwo.text = "-"
                binding.root.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
            }
            1 -> {
                binding.textTwo.visibility = View.GONE
                binding.iconTwo.visibility = View.VISIBLE

                binding.iconTwo.setImageResource(R.drawable.family_contribution_rank_1_ic)
                binding.root.setBackgroundResource(R.drawable.family_contribution_rank_1_item_bg)
            }
            2 -> {
                binding.textTwo.visibility = View.GONE
                binding.iconTwo.visibility = View.VISIBLE

                binding.iconTwo.setImageResource(R.drawable.family_contribution_rank_2_ic)
                binding.root.setBackgroundResource(R.drawable.family_contribution_rank_2_item_bg)
            }
            3 -> {
                binding.textTwo.visibility = View.GONE
                binding.iconTwo.visibility = View.VISIBLE

                binding.iconTwo.setImageResource(R.drawable.family_contribution_rank_3_ic)
                binding.root.setBackgroundResource(R.drawable.family_contribution_rank_3_item_bg)
            }
            else -> {
                binding.textTwo.visibility = View.VISIBLE
                binding.iconTwo.visibility = View.GONE

                binding.textTwo.text = rank.toString()
                binding.root.setBackgroundColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFFF))
            }
        }

        binding.coverImage.setImageUrl(item.avatar)
        binding.textOne.text = item.name
        binding.textThree.text = item.score.toString()

        // The owner may manage everyone but himself; an admin may manage neither the owner nor other admins
        val isOperateVisible = FamilyModule.familyId == familyId && if (listFragment.isIamFamilyOwner) {
            item.uid != ProfileModule.getSelfUid()
        } else if (listFragment.isIamFamilyAdmin) {
            with(FamilyModule) {
                myFamily?.uid != item.uid && myFamily?.adminList?.contains(item.uid) != true
            }
        } else false

        binding.iconOne.visible(isOperateVisible)
        // The listener is attached even when the icon is hidden, and it receives this binder
        // together with the item.
        binding.iconOne.setOnClickListener(MemberMoreClickListener(this, item))
        binding.coverImage.setOnClickListener(ContributionProfileClickListener(item))
    }
}
