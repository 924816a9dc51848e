/*
 * Binds one row of the treasure history list, where each BrileLioHistoryItem is turned into a card
 * whose look depends on its status. onCreateViewHolder inflates the generated row binding once per
 * holder. onBindViewHolder then fills that binding: first the optional level tag, then one of
 * three status layouts that set the card background, aspect ratio, title gradient, treasure image,
 * reward block and user block. Avatar taps are passed to the fragment given to the constructor,
 * using the item's otherUid.
 */
package app.pelritia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.brilelio.R
import com.lanlatix.weparty.brilelio.TreasureHistoryFragment
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import game.BrileLioHistoryItem
import resource.ResourceUtils
import app.ui.visibility.applyVerticalGradient
import app.ui.visibility.gone as setGone
import app.ui.visibility.setVisible
import view.binding.LayoutTreasureHistoryItemBinding

/**
 * 守护宝箱的记录
 * */
class TreasureHistoryAdapter(val clickListener: TreasureHistoryFragment) :
    ItemViewBinder<BrileLioHistoryItem, BindingViewHolder<LayoutTreasureHistoryItemBinding>>() {


    /**
     * The row is inflated with attachToParent false because the list attaches the view itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutTreasureHistoryItemBinding> {
        val binding = LayoutTreasureHistoryItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Holders are reused, so every branch sets the visibility of ivRob, clReward and the user
     * block again instead of relying on earlier state.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutTreasureHistoryItemBinding>,
        item: BrileLioHistoryItem
    ) {
        // A null or empty text hides the tag. Otherwise the tag is shown and its background is
        // picked from item.level.
        if (item.text.isNullOrEmpty()) {
            holder.binding.tvTreasureType.setGone()
        } else {
            holder.binding.tvTreasureType.setVisible()
            // Level 1 gives the bronze background and 2 gives silver. Any other value, such as 0,
            // 3 or a negative number, falls to gold.
            val resId = when (item.level) {
                1 -> com.lanlatix.weparty.R.drawable.guarding_treasure_bronze_bg
                2 -> com.lanlatix.weparty.R.drawable.guarding_treasure_silver_bg
                else -> com.lanlatix.weparty.R.drawable.guarding_treasure_gold_bg
            }
            holder.binding.tvTreasureType.setBackgroundResource(resId)
            holder.binding.tvTreasureType.text = item.text
        }



        // item.status is matched against the status codes of three BrileLioStatus entries. A value
        // that matches none of them leaves the card views untouched.
        when (item.status) {
            BrileLioStatus.GUARD_SUCCESS.status -> {
                // 守护成功
                holder.binding.clContent.setBackgroundResource(R.drawable.guard_treasure_guard_success_bg)
                // Changing dimensionRatio only takes effect once the params are assigned back.
                // With "366:482" as width:height, a card 366 units wide is 482 tall.
                val lp = holder.binding.clContent.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "366:482"
                holder.binding.clContent.layoutParams = lp
                // This moves the title guideline to 12% of the card height, against 15% on the
                // shorter 366:411 card in the ROB branch.
                holder.binding.guardResultTop.setGuidelinePercent(0.12f)
                holder.binding.tvGuardResult.text = ResourceUtils.getString(R.string.guard_success)
                // Three colours are used with stops at 0, 0.5 and 1, so the second colour holds
                // from the middle to the bottom.
                holder.binding.tvGuardResult.applyVerticalGradient(
                    listOf(
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFF3C2),
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFCC00),
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFCC00)
                    ),
                    listOf(0.0f, 0.5f, 1.0f)
                )

                // The treasure is looked up by item.level. If no treasure is found, null is passed
                // as the URL.
                holder.binding.ivTreasure.setImageUrl(brileLioManager.getTreasureById(item.level)?.closeUrl)
                holder.binding.ivRob.setGone()
                holder.binding.clReward.setVisible()
                // Only the first reward is shown. An empty rewards list takes the else path.
                val data = item.rewards.firstOrNull()
                // When the first reward exists and isExpiredReward() is true, its own image and
                // count text are shown.
                if (data != null && data.isExpiredReward()) {
                    holder.binding.ivReward.setImageUrl(data.rewardResourceUrl)
                    holder.binding.tvReward.text = data.getCountDesc()
                } else {
                    // Otherwise the coin icon is used, and the reward name becomes an empty string
                    // when there is no reward.
                    holder.binding.ivReward.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_coin_32_ic)
                    holder.binding.tvReward.text = data?.getRewardName().orEmpty()
                }
                holder.binding.clUser.setVisible()
                holder.binding.ivAvatar.setVisible()
                holder.binding.ivAvatar.setImageUrl(item.user?.url)
                // The lambda captures this item, so a rebind replaces it with the new row's
                // otherUid.
                holder.binding.ivAvatar.setOnClickListener { clickListener.clickAvatar(item.otherUid) }
                holder.binding.tvName.text = item.user?.name
                holder.binding.tvDesc.text =
                    ResourceUtils.getString(R.string.guard_treasure_record_guard_success_partner)
                holder.binding.tvTime.text =
                    DateTimeUtils.formatDateTime(item.createTime)
            }
            // This branch uses the shorter fail card: ivRob is shown, and the reward block is
            // hidden.
            BrileLioStatus.ROB.status -> {
                // 被偷宝
                holder.binding.clContent.setBackgroundResource(R.drawable.guard_treasure_guard_fail_bg)
                val lp = holder.binding.clContent.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "366:411"
                holder.binding.clContent.layoutParams = lp
                // The title sits lower here, at 15%, to suit the 366:411 ratio set above.
                holder.binding.guardResultTop.setGuidelinePercent(0.15f)
                holder.binding.tvGuardResult.text = ResourceUtils.getString(R.string.guard_fail)
                holder.binding.tvGuardResult.applyVerticalGradient(
                    listOf(
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFBBFA6),
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFEF6E11),
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFEF6E11)
                    ),
                    listOf(0.0f, 0.5f, 1.0f)
                )

                holder.binding.ivTreasure.setImageUrl(brileLioManager.getTreasureById(item.level)?.closeUrl)
                holder.binding.ivRob.setVisible()
                holder.binding.clReward.setGone()
                holder.binding.clUser.setVisible()
                holder.binding.ivAvatar.setVisible()
                holder.binding.ivAvatar.setImageUrl(item.user?.url)
                holder.binding.ivAvatar.setOnClickListener { clickListener.clickAvatar(item.otherUid) }
                holder.binding.tvName.text = item.user?.name
                holder.binding.tvDesc.text =
                    ResourceUtils.getString(R.string.guard_treasure_record_guard_fail_robber)
                holder.binding.tvTime.text =
                    DateTimeUtils.formatDateTime(item.createTime)
            }
            // This branch reuses the tall success card and gold gradient, but hides both ivRob and
            // the reward block.
            BrileLioStatus.ROB_SUCCESS.status -> {
                holder.binding.clContent.setBackgroundResource(R.drawable.guard_treasure_guard_success_bg)
                val lp = holder.binding.clContent.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = "366:482"
                holder.binding.clContent.layoutParams = lp
                holder.binding.guardResultTop.setGuidelinePercent(0.12f)
                holder.binding.tvGuardResult.text = ResourceUtils.getString(R.string.rob_success)
                holder.binding.tvGuardResult.applyVerticalGradient(
                    listOf(
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFF3C2),
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFCC00),
                        ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFCC00)
                    ),
                    listOf(0.0f, 0.5f, 1.0f)
                )

                holder.binding.ivTreasure.setImageUrl(brileLioManager.getTreasureById(item.level)?.closeUrl)
                holder.binding.ivRob.setGone()
                holder.binding.clReward.setGone()
                holder.binding.clUser.setVisible()
                // Only the avatar is hidden here. The user block stays visible to hold the
                // formatted name and description.
                holder.binding.ivAvatar.setGone()
                // The user name fills the format argument of the string resource, and an empty
                // string is used when user or name is null.
                holder.binding.tvName.text = ResourceUtils.getString(
                    R.string.guard_treasure_record_rob_success_club,
                    item.user?.name.orEmpty()
                )
                holder.binding.tvDesc.text =
                    ResourceUtils.getString(R.string.guard_treasure_record_rob_success)
                // The time is formatted the same way in all three branches, straight from
                // item.createTime.
                holder.binding.tvTime.text =
                    DateTimeUtils.formatDateTime(item.createTime)
            }
        }

    }
}
