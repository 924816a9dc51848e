/*
 * Binds a family ranking entry into a text card row and reports row clicks with the entry's
 * familyId. The listener is kept only as a BaseFragment and cast back to FamilyClickListener on
 * each click.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import family.binding.TextCardBinding
import family.callback.FamilyClickListener
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.family.model.RankFamilyInfo as FamilyRankInfo

class FriendRankItemBinder(l: FamilyClickListener) : ItemViewBinder<FamilyRankInfo, BindingViewHolder<TextCardBinding>>() {

    /**
     * The cast throws ClassCastException at construction if the listener isn't a BaseFragment.
     */
    val fragment = l as BaseFragment

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TextCardBinding> {
        return BindingViewHolder(TextCardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<TextCardBinding>, item: FamilyRankInfo) {
        holder.binding.run {
            textThree.text = "${item.ranking}"
            coverIv.setImageUrl(item.coverUrl)
            textTwo.text = item.name
            textOne.text = item.memberNum.toString()
            textFour.text = item.rankScore.toString()

            // Each bind replaces the click listener, so a recycled row reports the family it
            // currently shows.
            root.setOnClickListener {
                (fragment as FamilyClickListener).onFamilyClick(item.familyId)
            }
        }
    }
}
