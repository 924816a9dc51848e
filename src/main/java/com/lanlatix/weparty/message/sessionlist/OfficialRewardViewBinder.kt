package com.lanlatix.weparty.message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.message.datasource.RewardItem

import app.ui.binding12.ListPanelBinding
import resource.ResourceUtils
import app.im.session.ActivityRewardInfo
import app.ui.visibility.setVisible
import recycler.decoration.HorizontalSpacingDecoration

/**
 * Binds one ActivityRewardInfo row; the RecyclerView holder and item are cast, so this binder must
 * only be registered for that item type and ListPanelBinding holders.
 */
class OfficialRewardViewBinder(val activity: FragmentActivity) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as ActivityRewardInfo
        holder as BindingViewHolder<ListPanelBinding>
        holder.binding.footer.text = DateTimeUtils.formatMonthDayTime(item.issueTime)
        holder.binding.image.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
        holder.binding.subtitle.apply {
            text = item.activityName
            setVisible(item.activityName.isNotEmpty())
        }
        // The arrow shows only when the item has a URL to open.
        holder.binding.icon.setVisible(item.url.isNotEmpty())
        if (item.content.isNotEmpty()) {
            holder.binding.titleText.text = item.content
        } else {
            holder.binding.titleText.text = ResourceUtils.getString(R.string.message_activity_reward_below)
        }
        holder.binding.layout.setOnClickListener(SessionItemClickListener(this, item))
        holder.binding.recycler.apply {
            setVisible(!item.rewardPackageItems.isNullOrEmpty())
            val rewardList = item.rewardPackageItems?.map {
                RewardItem(
                    url = it.rewardResourceUrl,
                    title = it.getLocalizedName(App.instance.languageManager.languageCode),
                    giftExpiredDay = if (it.rewardDuration != null && it.rewardDuration!! > 0) {
                        (it.rewardDuration!! / (24 * 60 * 60)).toString()
                    } else {
                        ""
                    },
                    num = if (it.rewardNum != null && it.rewardNum!! > 0 && it.num > 0) {
                        (it.rewardNum!! * it.num).toString()
                    } else if (it.num > 0) {
                        it.num.toString()
                    } else {
                        ""
                    }
                )
            }?.toList()
            (adapter as? RewardListAdapter)?.setNewData(rewardList) ?: run {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                // The guard stops a second decoration being stacked on the same list, which would
                // add its spacing twice.
                if (itemDecorationCount == 0) addItemDecoration(HorizontalSpacingDecoration(8f, 0f, 0f))
                adapter = RewardListAdapter().also {
                    it.setNewData(rewardList)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(
            ListPanelBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
