/*
 * Binds each FamilyRewardRecord as a striped row showing the record's date as year-month-day, its
 * source text, and a horizontal nested list of its rewards. onCreateViewHolder wraps an inflated
 * MemberListBinding. onBindViewHolder fills that layout and gives the nested list a fresh
 * MultiTypeListAdapter on every bind. Inside that adapter, RewardDetailBinder draws each
 * RankRewards entry as a network image with a count caption.
 */
package family.rank.adapters

import resource.ResourceUtils

import app.family.model.FamilyRewardRecord

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.weparty.module.family.data.RankRewards

import family.binding.MemberListBinding
import family.binding.NetworkImageTextBinding

class FamilyRewardMyBinder: ItemViewBinder<FamilyRewardRecord, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ):  RecyclerView.ViewHolder {
        val binding = MemberListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: FamilyRewardRecord,
    ) {
        // The cast holds because onCreateViewHolder always returns a BindingViewHolder around a
        // MemberListBinding, so this binder only receives its own holders.
        val bindingViewHolder = holder as BindingViewHolder<MemberListBinding>
        // A new adapter is built on each bind, so a recycled row never keeps the previous record's
        // rewards; RankRewards is the only registered item type.
        val adapter = MultiTypeListAdapter<Any>().apply {
            register(RankRewards::class.java, RewardDetailBinder())
        }
        val binding = bindingViewHolder.binding
        binding.listView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        binding.countText.text = DateTimeUtils.formatWithPattern(item.time, FormatPattern.YYYY_MM_DD)
        binding.rankText.text = item.source

        // Stripes by layout position at bind time: positions 0, 2, 4 get the first color and 1, 3,
        // 5 get the second.
        val bgRes = if(bindingViewHolder.layoutPosition % 2 == 0) com.lanlatix.weparty.R.color.color_FF007D55 else com.lanlatix.weparty.R.color.color_FF095A40
        binding.secondLayout.setBackgroundColor(ResourceUtils.getColor(bgRes))
        // The list is submitted after the adapter is attached, so the nested RecyclerView receives
        // the new items once the bind finishes.
        adapter.submitList(item.rewards)
    }

    inner class RewardDetailBinder : ItemViewBinder<RankRewards, RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): RecyclerView.ViewHolder {
            val binding = NetworkImageTextBinding.inflate(inflater, parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: RankRewards,
        ) {
            // Same cast reasoning: this inner binder's onCreateViewHolder only produces
            // NetworkImageTextBinding holders.
            val bindingViewHolder = holder as BindingViewHolder<NetworkImageTextBinding>
            val binding = bindingViewHolder.binding
            binding.bannerImage.setImageUrl(item.rewardResourceUrl)
            binding.captionText.text = item.countDesc
        }
    }
}
