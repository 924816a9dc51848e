/*
 * Renders a season's reward card as one item type in a multitype list, paging through the season's
 * rank tiers one at a time. The binder fills the title and footer from the season config and
 * copies the tiers and hidden-reward flag into the view holder. The holder keeps the selected tier
 * index across rebinds and draws that tier with bindItem, which calls bindReward for each visible
 * reward slot. The holder's three click listeners receive the holder itself, so they see its
 * current tier state. Hidden-reward tips go through the optional fragment.
 */
package com.lanlatix.weparty.family.square.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.model.FamilySeasonConfigRes
import app.family.model.FamilySeasonReward
import app.family.model.FamilySeasonRewardLevel
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.square.FamilySquareFragment
import family.binding.RewardItemBinding
import family.binding.StatsCardBinding
import datetime.LanguagePatterns
import locale.LocaleHolder
import resource.ResourceUtils

/**
 * Binds one season's reward card; the holder must be one made by createViewHolder, or the cast
 * throws ClassCastException.
 */
class SessionRewardsAdapter(val fragment: FamilySquareFragment?) : ItemViewBinder<FamilySeasonConfigRes, RecyclerView.ViewHolder>() {

    /**
     * Each bind overwrites hiddenRewardEnabled and rankList from the new item, but leaves
     * currentPosition and hiddenRewardShown as the holder already had them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FamilySeasonConfigRes) {
        val rewardViewHolder = holder as SessionRewardsViewHolder
        rewardViewHolder.apply {
            hiddenRewardEnabled = item.showHiddenReward
            rankList = item.rewardLevels
            binding.apply {
                footerText.text = ResourceUtils.getString(
                    R.string.family_season_reward,
                    item.seasonId
                )

                val startTime = item.startTime
                val endTime = item.endTime
                // Both dates use the app's current language code, so the range follows the in-app
                // language choice.
                val languageCode = LocaleHolder.manager.currentLanguage.code
                val start = LanguagePatterns.formatDate(startTime, languageCode)
                val end = LanguagePatterns.formatDate(endTime, languageCode)
                titleText.text = ResourceUtils.getString(
                    com.lanlatix.frame.commonui.R.string.commonui_date_from_to,
                    start,
                    end
                )

                // Redraws the page the holder was already showing, so a rebind keeps the user's
                // page; a page past the end of this season's tiers falls back to the first tier.
                if (rewardViewHolder.currentPosition >= rewardViewHolder.rankList.size) {
                    rewardViewHolder.currentPosition = 0
                }
                // With an empty tier list the position resets to 0 and bindItem returns at once,
                // so the card keeps whatever tier views it drew before.
                bindItem(rewardViewHolder.currentPosition)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        val binding = StatsCardBinding.bind(inflater.inflate(R.layout.item_family_session_rewards, parent, false))
        return SessionRewardsViewHolder(binding)
    }

    /**
     * Declared inner so it can reach the adapter's fragment and pass the adapter to its listeners
     * and tip task.
     */
    inner class SessionRewardsViewHolder(binding: StatsCardBinding) : BindingViewHolder<StatsCardBinding>(binding) {

        var hiddenRewardEnabled = false
        /**
         * Set on the first draw of an enabled first-rank tier and never cleared in this file, so
         * the tips are posted automatically at most once per holder.
         */
        var hiddenRewardShown = false
        /**
         * Index into rankList of the tier on screen.
         */
        var currentPosition = 0
        var rankList = listOf<FamilySeasonRewardLevel>()

        init {
            binding.apply {
                // The footer icon gets the previous-page listener and the left icon gets the
                // next-page listener.
                footerIcon.setOnClickListener(PreviousPageClickListener(this@SessionRewardsViewHolder))
                leftIcon.setOnClickListener(NextPageClickListener(this@SessionRewardsViewHolder))
                // The binding is passed so the listener can anchor the tips on this card's right
                // icon.
                rightIcon.setOnClickListener(HiddenRewardClickListener(this@SessionRewardsViewHolder, this@SessionRewardsAdapter, binding))
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindItem(position: Int) {
            val rankCount = rankList.size
            // Out-of-range positions are ignored. For example, with 3 tiers, position 3 or -1
            // draws nothing.
            if (position < 0 || position >= rankCount) {
                return
            }

            binding.apply {
                // INVISIBLE rather than GONE keeps each button's space, so the card does not shift
                // while paging. With a single tier, both buttons are hidden.
                footerIcon.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                leftIcon.visibility = if (position == rankCount - 1) View.INVISIBLE else View.VISIBLE
                val rankItem = rankList[position]
                // Equal bounds mean a one-rank tier. A tier of 1 to 1 uses the single-rank string,
                // while 2 to 5 uses the range string.
                if (rankItem.minRanking == rankItem.maxRanking) {
                    valueText.text = ResourceUtils.getString(
                        R.string.family_rank_top, rankItem.minRanking
                    )
                } else {
                    valueText.text = ResourceUtils.getString(
                        R.string.family_rank_top_to, rankItem.minRanking, rankItem.maxRanking
                    )
                }
                // The hidden-reward icon appears only on the tier starting at rank 1, and only
                // when the season enables hidden rewards.
                if (rankItem.minRanking == 1 && this@SessionRewardsViewHolder.hiddenRewardEnabled) {
                    ViewVisibilityUtils.show(rightIcon)
                    if (!hiddenRewardShown) {
                        hiddenRewardShown = true
                        // The task is posted to the icon's queue instead of run inline, so it runs
                        // after this bind has returned.
                        rightIcon.post(ShowHiddenRewardTipsTask(this@SessionRewardsAdapter, this@SessionRewardsViewHolder))
                    }
                } else {
                    ViewVisibilityUtils.hide(rightIcon)
                    // Paging to any other tier hides the icon and closes any open tips.
                    fragment?.dismissHiddenRewardTips()
                }
                rankItem.rewardInfoList.apply {
                    // The card has four slots. With more than four rewards, only the first four
                    // are shown.
                    when(size) {
                        0 -> {
                            firstStat.root.visibility = View.GONE
                            secondStat.root.visibility = View.GONE
                            thirdStat.root.visibility = View.GONE
                            fourthStat.root.visibility = View.GONE
                        }
                        1 -> {
                            firstStat.root.visibility = View.VISIBLE
                            secondStat.root.visibility = View.GONE
                            thirdStat.root.visibility = View.GONE
                            fourthStat.root.visibility = View.GONE
                            bindReward(firstStat, this[0])
                        }
                        2 -> {
                            firstStat.root.visibility = View.VISIBLE
                            secondStat.root.visibility = View.VISIBLE
                            thirdStat.root.visibility = View.GONE
                            fourthStat.root.visibility = View.GONE
                            bindReward(firstStat, this[0])
                            bindReward(secondStat, this[1])
                        }
                        3 -> {
                            // Three rewards leave the second slot empty
                            firstStat.root.visibility = View.VISIBLE
                            secondStat.root.visibility = View.GONE
                            thirdStat.root.visibility = View.VISIBLE
                            fourthStat.root.visibility = View.VISIBLE
                            bindReward(firstStat, this[0])
                            // With three rewards, items 0, 1 and 2 fill the first, third and
                            // fourth slots.
                            bindReward(thirdStat, this[1])
                            bindReward(fourthStat, this[2])
                        }
                        else -> {
                            firstStat.root.visibility = View.VISIBLE
                            secondStat.root.visibility = View.VISIBLE
                            thirdStat.root.visibility = View.VISIBLE
                            fourthStat.root.visibility = View.VISIBLE
                            bindReward(firstStat, this[0])
                            bindReward(secondStat, this[1])
                            bindReward(thirdStat, this[2])
                            bindReward(fourthStat, this[3])
                        }
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindReward(rewardBinding: RewardItemBinding, rewardInfo: FamilySeasonReward) {
            rewardBinding.apply {
                rewardIcon.setImageUrl(rewardInfo.img)

                rewardDescText.apply {
                    // A duration reward with value 0 is shown as permanent.
                    if (rewardInfo.isDurationReward && rewardInfo.rewardValue == 0) {
                        text = ResourceUtils.getString(
                            com.lanlatix.frame.commonui.R.string.commonui_permanent
                        )
                    } else {
                        if (rewardInfo.isDurationReward) {
                            // The value is multiplied as a Long, so a value such as 3,000,000
                            // times 1000 does not overflow Int.
                            text = ResourceUtils.getString(
                                com.lanlatix.frame.commonui.R.string.commonui_days,
                                DateTimeUtils.toDaysCeil(rewardInfo.rewardValue * 1000L).toString()
                            )
                        } else {
                            // Count rewards show a count only when the value is positive.
                            if (rewardInfo.rewardValue > 0) {
                                text = ResourceUtils.getString(
                                    com.lanlatix.frame.commonui.R.string.commonui_count,
                                    rewardInfo.rewardValue.toString()
                                )
                            } else {
                                // Zero or negative counts clear the text, so a recycled slot does
                                // not keep an older reward's label.
                                text = ""
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the tip callbacks: show tips anchored on a view after a delay, or dismiss them.
     */
    interface HiddenRewardTipsListener {

        fun showHiddenRewardTips(anchor: View, delay: Long)

        fun dismissHiddenRewardTips()
    }
}
