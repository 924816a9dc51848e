/*
 * Drives the profile header's cover banner: initView sets up the looping carousel, its indicator
 * and its click listeners, and two paths fill it. loadData reads the user's uploaded-cover
 * decoration through the decor manager, falling back to the personal cover, then the avatar, then
 * the default image. onUserInfoChanged takes the list from the view model and prefetches each
 * image first. Both paths end in updateBanner, which swaps the adapter data and shows the mask
 * only when the default background is among the covers.
 */
package com.lanlatix.weparty.profile.userprofile.component

import adapter.CoverBannerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.weparty.profile.databinding.ActivityUserProfileBinding
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone as lazyInit
import gifcover.GifCoverConfig
import kotlinx.coroutines.launch
import resource.resColor
import app.ui.visibility.hide
import imagefile.isGifFile
import app.ui.visibility.show

class ProfileHeaderBgViewComp(
    userId: Long,
    private val binding: ActivityUserProfileBinding,
    lifecycleOwner: LifecycleOwner
) : BaseProfileViewComp(lifecycleOwner, userId) {

    companion object {
        /**
         * This is built once, when the companion is first used, and updateBanner compares cover
         * URLs against it by equality to decide whether to show the mask.
         */
        val defaultHeaderBgUrl = ossService.getObjectUrl("/big_img/profile/profile_header_bg.png")
    }

    /**
     * The adapter is created lazily from an empty list and shared by initView and updateBanner, so
     * whichever of them touches it first creates it.
     */
    private val bannerAdapter by lazyInit { CoverBannerAdapter(emptyList<String>()) }

    override fun initView() {
        binding.headerBg.apply {
            loopTime = 3000L
            setLifecycleOwner(lifecycleOwner!!) // 绑定生命周期
            bannerRadius = 12
            setIndicator(CircleIndicator(context, null), true)
            adapter = bannerAdapter
            indicator.indicatorConfig.normalWidth = ScreenUtil.dpToPx(5f)
            indicator.indicatorConfig.normalColor = R.color.color_80FFFFFF.resColor()
            indicator.indicatorConfig.selectedWidth = ScreenUtil.dpToPx(5f)
            indicator.indicatorConfig.selectedColor = R.color.white.resColor()
            indicator.indicatorConfig.indicatorSpace = ScreenUtil.dpToPx(5f)

            // 添加点击监听
            setOnBannerListener(CoverClickListener(this@ProfileHeaderBgViewComp))
        }

        // 点击banner
        binding.headerBg.setOnClickListener(HeaderBgClickListener(this@ProfileHeaderBgViewComp))
    }

   override fun onUserInfoChanged(userInfo: UserInfo, isFirstLoad: Boolean) {
    super.onUserInfoChanged(userInfo, isFirstLoad)
    lifecycleScope.launch {
        val coverList = profileViewModel.getUserCoverList(userInfo)
        coverList.forEach { coverUrl ->
            imageService.prefetchImage(coverUrl)
        }
        updateBanner(coverList)
    }
}

private fun updateBanner(coverList: List<String>?) {
    bannerAdapter.setDatas(coverList)
    // A null list leaves the mask hidden, because the safe call yields null rather than true.
    if (coverList?.contains(defaultHeaderBgUrl) == true) {
        binding.vHeaderBgMask.show()
    } else {
        binding.vHeaderBgMask.hide()
    }
}

override fun loadData() {
    super.loadData()
    lifecycleScope.launch {
        val coverList = getUserCoverListWithCache(userId)
        updateBanner(coverList)
    }
}

private suspend fun getUserCoverListWithCache(userId: Long): List<String> {
    // Any non-Success result, or a decoration that is not an UploadCoverDecor or has an empty
    // list, falls through to the profile-based fallbacks.
    val result = getUserDecorManager().getDecor(userId, DecorType.USER_UPLOAD_COVER, true)
    val list = mutableListOf<String>()
    val cover = (result as? DataResult.Success)?.data
    if (cover is UploadCoverDecor && cover.list.isNotEmpty()) {
        list.addAll(cover.list)
    } else {
        val userInfo = ProfileModule.getUserInfo(userId)
        if (userInfo != null && !userInfo.personalCover.isNullOrEmpty()) {
            // use personal cover
            // 自定义背景支持GIF模式判断
            val coverUrl = run {
                val url = userInfo.personalCover
                // A GIF personal cover is shown only when the flag is on; otherwise the avatar URL
                // takes its place, which may be null and fall back to the default image below.
                if (url?.isGifFile() == true && !GifCoverConfig.isGifEnabled()) {
                    userInfo.url
                } else {
                    url
                }
            }
            // For example, a GIF personal cover with GIFs disabled and a null avatar URL gives a
            // null coverUrl, so the default background is added.
            list.add(if (coverUrl.isNullOrEmpty()) defaultHeaderBgUrl else coverUrl)
        } else if (userInfo != null && !userInfo.url.isNullOrEmpty()) {
            // use user avatar
            list.add(userInfo.url)
        } else {
            // use default cover
            list.add(defaultHeaderBgUrl)
        }
    }
    // The list is never empty: it holds either the non-empty uploaded list or exactly one fallback
    // URL.
    return list
}

}
