/*
 * Binds one list row that shows the top three ranked families as three cards. onBindViewHolder
 * takes the first three entries of rankList by index and hands each one, with its 1-based slot
 * position, to the bindRankItem extension. That extension sizes and decorates the card by
 * position, then fills the text and cover from the entry, or blanks them when the entry is
 * missing. The constructor's listener is kept as a BaseFragment for the click handlers built
 * during binding.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import family.binding.RankCardBinding
import family.binding.TripleSlotBinding
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import app.family.model.RankFamilyInfo as FamilyRankInfo
import app.family.model.FamilyRankInfoList
import resource.getString

class FamilyTop3RankViewBinder(l: FamilyClickListener) :
    ItemViewBinder<FamilyRankInfoList, BindingViewHolder<TripleSlotBinding>>() {
    /**
     * The listener must also be a BaseFragment; if it is not, construction throws
     * ClassCastException.
     */
    val fragment = l as BaseFragment

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<TripleSlotBinding> {
        val view = inflater.inflate(R.layout.item_family_top3_rank, parent, false)
        val binding = TripleSlotBinding.bind(view)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TripleSlotBinding>, item: FamilyRankInfoList) {
        with(holder.binding) {
            // getOrNull lets a list shorter than three leave the later cards blank instead of
            // throwing; two entries, for example, give the third slot a null item.
            firstSlot.bindRankItem(item.rankList.getOrNull(0), 1)
            secondSlot.bindRankItem(item.rankList.getOrNull(1), 2)
            thirdSlot.bindRankItem(item.rankList.getOrNull(2), 3)
        }
    }

    /**
     * Position decides only the background and the sizes, while the content comes from item; a
     * null item gives empty text and an empty cover url.
     */
    fun RankCardBinding.bindRankItem(item: FamilyRankInfo?, pos: Int) {
        // The first place gets a larger card than the second and third.
        when (pos) {
            1 -> {
                bgImageView.setImageResource(R.drawable.family_rank_1_bg)
                (rootView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(140f)
                    height = ScreenUtil.dpToPx(218f)
                    // Assigning layoutParams back makes the view apply the changed width and
                    // height.
                    rootView.layoutParams = this
                }

                (coverImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(80f)
                    height = ScreenUtil.dpToPx(80f)
                    coverImageView.layoutParams = this
                }

                (rankNumView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = ScreenUtil.dpToPx(14f)
                }
            }

            // Positions 2 and 3 use the same sizes and margin and differ only in their background
            // drawable. Any other pos would skip the when and keep the card's previous sizes.
            2 -> {
                bgImageView.setImageResource(R.drawable.family_rank_2_bg)
                (rootView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(108f)
                    height = ScreenUtil.dpToPx(190f)
                    rootView.layoutParams = this
                }

                (coverImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(75f)
                    height = ScreenUtil.dpToPx(75f)
                    coverImageView.layoutParams = this
                }

                (rankNumView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = ScreenUtil.dpToPx(3f)
                }
            }

            3 -> {
                bgImageView.setImageResource(R.drawable.family_rank_3_bg)
                (rootView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(108f)
                    height = ScreenUtil.dpToPx(190f)
                    rootView.layoutParams = this
                }

                (coverImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ScreenUtil.dpToPx(75f)
                    height = ScreenUtil.dpToPx(75f)
                    coverImageView.layoutParams = this
                }

                (rankNumView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = ScreenUtil.dpToPx(3f)
                }
            }
        }

        if (item != null) {
            // The rank text comes from item.ranking through the family_rank_top string resource,
            // not from pos.
            rankNumView.text = R.string.family_rank_top.getString(item.ranking)
        } else {
            rankNumView.text = ""
        }
        coverImageView.setImageUrl(item?.coverUrl ?: "")
        nameView.text = item?.name ?: ""
        // A null rankScore also gives empty text, the same as a missing item.
        scoreView.text = item?.rankScore?.toString() ?: ""

        // A new listener is set on every bind, even for a null item, so a recycled card never
        // keeps an earlier entry's listener.
        rootView.setOnClickListener(RankItemClickListener(item, this@FamilyTop3RankViewBinder))
    }
}
