/*
 * Binds a couple leaderboard row: a rank badge, a score and the avatars of exactly two partners.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder reads the item's selfRankInfo
 * and fills the views only when the rank is positive and the couple list holds two users. Each
 * avatar frame is fetched through the injected UserInfoProvider by a callback. The ViewHolder
 * stores the user last bound to each slot, and every callback compares its own user with that
 * field before it touches the views.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.base.Result2
import binding.CoupleHeadBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.format.NumberFormatter
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.R as CoupleR
import com.lanlatix.weparty.couple.data.CoupleRankingData
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import app.avatar.api.UserInfoProvider
import resource.ResourceUtils
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.applyVerticalGradient as setVerticalGradient
import app.ui.visibility.show

class CoupleRankingItemViewBinder(private val avatarFrameProvider: UserInfoProvider) :
    ItemViewBinder<CoupleRankingData, CoupleRankingItemViewBinder.ViewHolder>() {

    /**
     * Stop positions handed to the vertical gradient helper together with each two-color list from
     * rankTextColors.
     */
    private val vList by lazy { listOf(0.2f, 0.8f) }

    /**
     * Keys 1 to 3 pair white with a medal-specific color for the top-three label. Key 4 is the
     * single style used for every rank from 4 upward.
     */
    private val rankTextColors = mapOf(
        1 to listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFD425)),
        2 to listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FF72DDFF)),
        3 to listOf(ResourceUtils.getColor(R.color.white), ResourceUtils.getColor(R.color.color_FFFFA381)),
        4 to listOf(ResourceUtils.getColor(R.color.color_FFE2A9DD), ResourceUtils.getColor(R.color.color_FFE2A9DD)),
    )
    /**
     * Drawables are resolved once, when the binder is built. Every row bound with the same key
     * gets that same instance.
     */
    private val rankBackgrounds = mapOf(
        1 to ResourceUtils.getDrawable(CoupleR.drawable.couple_weekly_item_bg_1),
        2 to ResourceUtils.getDrawable(CoupleR.drawable.couple_weekly_item_bg_2),
        3 to ResourceUtils.getDrawable(CoupleR.drawable.couple_weekly_item_bg_3),
        4 to ResourceUtils.getDrawable(CoupleR.drawable.couple_weekly_item_bg_4s),
        5 to ResourceUtils.getDrawable(CoupleR.drawable.couple_weekly_item_bg_5s),
    )

    /**
     * The two user fields let the asynchronous avatar-frame callbacks notice that the holder has
     * since been rebound.
     */
    inner class ViewHolder(binding: CoupleHeadBinding) : BindingViewHolder<CoupleHeadBinding>(binding) {
        var firstUser: CoupleUserInfo? = null
        var secondUser: CoupleUserInfo? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CoupleHeadBinding.bind(inflater.inflate(CoupleR.layout.layout_couple_ranking_item, parent, false))
        return ViewHolder(binding)
    }

    /**
     * A missing selfRankInfo, a rank of zero or below, or a couple list whose size is not two
     * skips binding entirely.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CoupleRankingData) {
        val selfRankInfo = item.selfRankInfo
        // A null rank becomes 0, so it fails the rank > 0 check below.
        val rank = selfRankInfo?.rank ?: 0
        if (selfRankInfo != null && rank > 0) {
            val couples = selfRankInfo.couples
            if (couples != null && couples.size == 2) {
                holder.binding.apply {
                    ivTopNumber.show()
                    tvTopNumber.show()
                    tvTopNumber2.gone()
                    // Ranks 1 to 3 get their own badge image, gradient and background. Any higher
                    // rank falls to the else branch.
                    when (rank) {
                        1 -> {
                            ivTopNumber.setImageResource(CoupleR.drawable.couple_weekly_item_top_1)
                            rankTextColors[1]?.let { tvTopNumber.setVerticalGradient(it, vList) }
                            iconOne.setImageDrawable(rankBackgrounds[1])
                        }

                        2 -> {
                            ivTopNumber.setImageResource(CoupleR.drawable.couple_weekly_item_top_2)
                            rankTextColors[2]?.let { tvTopNumber.setVerticalGradient(it, vList) }
                            iconOne.setImageDrawable(rankBackgrounds[2])
                        }

                        3 -> {
                            ivTopNumber.setImageResource(CoupleR.drawable.couple_weekly_item_top_3)
                            rankTextColors[3]?.let { tvTopNumber.setVerticalGradient(it, vList) }
                            iconOne.setImageDrawable(rankBackgrounds[3])
                        }

                        else -> {
                            rankTextColors[4]?.let { tvTopNumber2.setVerticalGradient(it, vList) }
                            // Higher ranks alternate backgrounds by parity: rank 4 uses key 4,
                            // rank 5 uses key 5, and rank 6 uses key 4 again.
                            iconOne.setImageDrawable(rankBackgrounds[if (rank % 2 == 0) 4 else 5])
                        }
                    }

                    // This repeats the split made above. From rank 4 upward, only tvTopNumber2
                    // carries the rank text, and the image badge is hidden.
                    if (rank >= 4) {
                        // 显示排名
                        ivTopNumber.hide()
                        tvTopNumber.hide()
                        tvTopNumber2.show()
                        tvTopNumber2.text = ResourceUtils.getString(CoupleR.string.couple_top, rank)
                    } else {
                        tvTopNumber.show()
                        tvTopNumber.text = ResourceUtils.getString(CoupleR.string.couple_top, rank)
                    }

                    // The raw rankScore is passed through NumberFormatter.formatCount before it is
                    // shown.
                    gameText.text = NumberFormatter.formatCount(selfRankInfo.rankScore)

                    // 用户数据
                    holder.firstUser = couples.getOrNull(0)
                    // The slot field was set just before this, so a callback started here can
                    // recognise its own user when it returns.
                    couples.getOrNull(0)?.let { user ->
                        tvName1.setUser(user.uid)
                        headerOne.ivAvatar.setImageUrl(user.avatar)
                        // The frame stays hidden until a fetch delivers an AvatarFrameDecor, so a
                        // frame from the previous binding never lingers.
                        headerOne.avatarFrame.gone()

                        avatarFrameProvider.getAvatarFrame(user.uid) { assetResult ->
                            // 视图已复用给其他用户时忽略结果
                            if (holder.firstUser?.uid != user.uid) return@getAvatarFrame
                            // A Success whose data is not an AvatarFrameDecor hides the frame. A
                            // Failed result leaves it as bound, which is hidden.
                            when (assetResult) {
                                is Result2.Success -> {
                                    val decor = assetResult.data
                                    if (decor is AvatarFrameDecor) {
                                        headerOne.avatarFrame.show()
                                        headerOne.avatarFrame.setDecorItem(decor)
                                        return@getAvatarFrame
                                    }
                                    headerOne.avatarFrame.gone()
                                }

                                is Result2.Failed -> {}
                            }
                        }

                        // Each bind attaches a fresh listener that captures the current user.
                        headerOne.root.setOnClickListener(UserProfileClickListener(user))
                    }

                    // Same pattern as the first slot, using secondUser as the guard for headerTwo.
                    holder.secondUser = couples.getOrNull(1)
                    couples.getOrNull(1)?.let { user ->
                        tvName2.setUser(user.uid)
                        headerTwo.ivAvatar.setImageUrl(user.avatar)
                        headerTwo.avatarFrame.gone()

                        avatarFrameProvider.getAvatarFrame(user.uid) { assetResult ->
                            // 视图已复用给其他用户时忽略结果
                            if (holder.secondUser?.uid != user.uid) return@getAvatarFrame
                            when (assetResult) {
                                is Result2.Success -> {
                                    val decor = assetResult.data
                                    if (decor is AvatarFrameDecor) {
                                        headerTwo.avatarFrame.show()
                                        headerTwo.avatarFrame.setDecorItem(decor)
                                        return@getAvatarFrame
                                    }
                                    // Data that is not a frame hides headerTwo's frame. A Failed
                                    // result leaves it hidden as set before the request.
                                    headerTwo.avatarFrame.gone()
                                }

                                is Result2.Failed -> {}
                            }
                        }

                        headerTwo.root.setOnClickListener(UserProfileClickListener(user))
                    }
                }
            }
        }
    }
}
