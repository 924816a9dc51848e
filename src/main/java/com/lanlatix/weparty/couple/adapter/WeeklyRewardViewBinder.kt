/*
 * Binds a weekly reward row. It shows the first reward's count text and image, the contribution
 * threshold, and a possession mark when the reward can be claimed.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.LayoutCoupleWeeklyRewardItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.data.CoupleWeeklyRewardListData
import app.ui.visibility.gone as hiddenGone
import app.ui.visibility.show as showVisible

class WeeklyRewardViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    inner class WeeklyRewardViewHolder(binding: LayoutCoupleWeeklyRewardItemBinding) :
        BindingViewHolder<LayoutCoupleWeeklyRewardItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        WeeklyRewardViewHolder(
            LayoutCoupleWeeklyRewardItemBinding.inflate(inflater, parent, false)
        )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        val holder = viewHolder as WeeklyRewardViewHolder
        /**
         * The adapter must route only CoupleWeeklyRewardListData here, or the cast throws.
         */
        val item = data as CoupleWeeklyRewardListData
        val rankingBean = item.bean
        /**
         * Only the first reward is shown; a null or empty reward list clears the reward views.
         */
        val itemReward = rankingBean.rewardItems?.getOrNull(0)
        holder.binding.apply {
            // A missing reward sets the text to null, which clears text left over from a recycled
            // row.
            tvNumber.text = itemReward?.countDesc
            // The drawable is cleared explicitly so a recycled holder doesn't keep an earlier
            // reward image.
            if (itemReward != null) ivMain.setImageUrl(itemReward.rewardResourceUrl) else ivMain.setImageDrawable(null)
            val contributeThreshold = rankingBean.contributeThreshold
            // Values above 999 get locale grouping separators. For example, 12345 shows as
            // "12,345" in an English locale, while 999 stays "999".
            tvValue.text =
                if (contributeThreshold > 999) String.format("%,d", contributeThreshold) else "$contributeThreshold"
//            canGetRewardFlag 1表示达到领取条件，其他情况都不能领取
            val canGet = rankingBean.canGetRewardFlag == 1
            // Both branches set visibility, because a recycled holder could otherwise keep the
            // mark from an earlier row.
            if (canGet) {
                ivPossess.showVisible()
            } else {
                ivPossess.hiddenGone()
            }
        }
    }

}
