/*
 * Fills a couple-ranking header from the current user's info, the partner's info and their rank
 * record. setData writes the rank text and formatted score, and binds each person's name, avatar
 * and profile click. It loads each avatar frame through the decor view model and applies it only
 * when the result is a Success holding an AvatarFrameDecor. Ranks 1 to 3 get a medal image and a
 * gradient on tvTopNumber; any other rank moves the text to tvTopNumber2 and removes the medal
 * image.
 */
package com.lanlatix.weparty.couple.view

import androidx.lifecycle.LifecycleOwner
import binding.CoupleHeadBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import app.format.NumberFormatter
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.SelfRankInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import resource.ResourceUtils
import app.common.base.Result2 as Result
import app.ui.visibility.applyVerticalGradient
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.weparty.R as AppR

class CoupleRankingComp(lifecycleOwner: LifecycleOwner, private val binding: CoupleHeadBinding) : ViewComponent(lifecycleOwner) {
    /**
     * Nullable: when it is null, both loadDecor calls in setData are skipped and the avatar frames
     * keep whatever they showed before.
     */
    private val userDecorViewModel by lazy {
        ProfileModule.observeUserTags(requireActivity())
    }

    /**
     * Two entries, one per color in each rankColors list, passed with that list to
     * applyVerticalGradient.
     */
    private val vList by lazy {
        listOf(0.2f, 0.8f)
    }

    // Gradient colors of the rank label by rank; 4 is used for every rank below the top three.
    private val rankColors = mapOf(
        1 to listOf(ResourceUtils.getColor(AppR.color.white), ResourceUtils.getColor(AppR.color.color_FFFFD425)),
        2 to listOf(ResourceUtils.getColor(AppR.color.white), ResourceUtils.getColor(AppR.color.color_FF72DDFF)),
        3 to listOf(ResourceUtils.getColor(AppR.color.white), ResourceUtils.getColor(AppR.color.color_FFFFA381)),
        4 to listOf(ResourceUtils.getColor(AppR.color.color_FFE2A9DD), ResourceUtils.getColor(AppR.color.color_FFE2A9DD)),
    )

    /**
     * Each call registers two new decor observers on viewLifecycleOwner and replaces both click
     * listeners.
     */
    fun setData(cpInfo: CoupleUserInfo, myInfo: CoupleUserInfo, selfRankInfo: SelfRankInfo) {
        // Hidden for every rank, not only the top three.
        binding.iconOne.hide()
        binding.ivLine.hide()

        // Written even for ranks above 3; the else branch below then hides this view and repeats
        // the same text in tvTopNumber2.
        binding.tvTopNumber.text = ResourceUtils.getString(R.string.couple_top, selfRankInfo.rank)
        binding.gameText.text = NumberFormatter.formatCount(selfRankInfo.rankScore)

        binding.tvName2.setUser(myInfo.uid)
        binding.headerTwo.ivAvatar.setImageUrl(myInfo.avatar)
        // The result comes back through LiveData observed on viewLifecycleOwner; non-Success
        // results, or data of another decor type, leave the frame untouched.
        userDecorViewModel?.loadDecor(myInfo.uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) {
                if (it is Result.Success<*>) {
                    val decor = it.data
                    if (decor is AvatarFrameDecor) {
                        binding.headerTwo.avatarFrame.setDecorItem(decor)
                    }
                }
            }
        // Tapping the current user's avatar opens their own profile.
        binding.headerTwo.root.setOnClickListener(MyProfileClickListener(myInfo))

        binding.tvName1.setUser(cpInfo.uid)
        binding.headerOne.ivAvatar.setImageUrl(cpInfo.avatar)
        userDecorViewModel?.loadDecor(cpInfo.uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) {
                if (it is Result.Success<*>) {
                    val decor = it.data
                    if (decor is AvatarFrameDecor) {
                        binding.headerOne.avatarFrame.setDecorItem(decor)
                    }
                }
            }
        // Tapping the partner's avatar opens the partner's profile.
        binding.headerOne.root.setOnClickListener(CpProfileClickListener(cpInfo))

        // Example: rank 2 shows the top_2 medal and rankColors[2] on tvTopNumber. Rank 7, or 0 or
        // a negative rank, falls to else: tvTopNumber2 shows the couple_top text for that rank,
        // the medal view is gone, and the two colors of rankColors[4] are the same color.
        when (selfRankInfo.rank) {
            1 -> {
                binding.ivTopNumber.setImageResource(R.drawable.couple_weekly_item_top_1)
                rankColors[1]?.let { colors ->
                    binding.tvTopNumber.applyVerticalGradient(colors, vList)
                }
            }
            2 -> {
                binding.ivTopNumber.setImageResource(R.drawable.couple_weekly_item_top_2)
                rankColors[2]?.let { colors ->
                    binding.tvTopNumber.applyVerticalGradient(colors, vList)
                }
            }
            3 -> {
                binding.ivTopNumber.setImageResource(R.drawable.couple_weekly_item_top_3)
                rankColors[3]?.let { colors ->
                    binding.tvTopNumber.applyVerticalGradient(colors, vList)
                }
            }
            else -> {
                binding.tvTopNumber.hide()
                binding.tvTopNumber2.show()
                binding.tvTopNumber2.text = ResourceUtils.getString(R.string.couple_top, selfRankInfo.rank)
                binding.ivTopNumber.gone()
                rankColors[4]?.let { colors ->
                    binding.tvTopNumber2.applyVerticalGradient(colors, vList)
                }
            }
        }
    }
}
