/*
 * Renders a room's theme background inside bgContainer, choosing among the placeholder drawable, a
 * static network image, a muted looping MP4 read from a local file, or a muted SVGA loaded from a
 * URL. onImmediateLoad applies the room theme and, for the room owner, requests the first page of
 * themes. onInitData then observes theme resources and mic-seat template changes and routes both
 * into applyTheme. applyTheme remembers the last resource and ignores repeats. ownedTheme pairs
 * each emission with its room id, so seat-template changes reapply a theme only in the room it was
 * recorded for. One NetworkImageView with a fixed id is shared by all modes, video and SVGA views
 * are reused when present, and all of them are dropped whenever the container is cleared.
 */
package com.lanlatix.weparty.room.theme

import android.util.Patterns
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import app.ui.visibility.show as makeVisible
import scaling.ImageScaleType
import com.lanlatix.frame.effect.video.WeVideoView
import com.lanlatix.frame.effect.video.controller.VideoScalingMode
import com.lanlatix.frame.effect.video.controller.VideoViewResizeMode
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.module.theme.data.DisplayThemeType
import com.lanlatix.weparty.module.theme.data.DynamicThemeResourceType
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView

class ThemeComp(
    lifecycleOwner: LifecycleOwner,
    val bgContainer: FrameLayout,
    @DrawableRes private val placeholderResId: Int
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Resolved on first use because it needs the activity; callers use safe calls, so a null
     * result skips both the fetch and the observation.
     */
    private val themeViewModel by lazyNone {
        ThemeModule.observeThemeState(requireActivity())
    }

    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    override fun onImmediateLoad() {
        ThemeModule.applyRoomTheme(attrViewModel.getRoomInfo())
        if (roomService.roomState.roomInfo?.ownerUid == ProfileModule.getSelfUid()) {
            // 房主每次进房间都初始化一次主题列表
            themeViewModel?.getThemes(ThemePreFetchType.FIRST_PAGE)
        }
    }

    /**
     * Last resource passed to applyTheme; it starts null, so a first null resource returns at the
     * equality check without touching the container.
     */
    private var theme: ThemeResource? = null
    // 主题所属房间 id 与主题
    private var ownedTheme: Pair<Long, ThemeResource?>? = null

    override fun onInitData() {
        // Each emission is stored with the current room id (0 when roomId is null) before being
        // applied.
        themeViewModel?.getThemeResourceData()?.observe(viewLifecycleOwner) { res ->
            ownedTheme = (roomService.roomState.roomId ?: 0L) to res
            applyTheme(res)
        }

        // A template change reapplies the stored theme only when it was recorded for the current
        // room; if it equals the last applied theme, applyTheme returns at once.
        roomSeatViewModel.micSeatsTemplate.observe(viewLifecycleOwner) {
            if (ownedTheme?.first == roomService.roomState.roomId) {
                applyTheme(ownedTheme?.second)
            }
        }
    }

    private fun applyTheme(res: ThemeResource?) {
        // Equality with the last applied resource skips all view work; theme is updated before any
        // branch, so a failing branch below still counts as applied.
        if (theme == res) return
        theme = res
        if (res == null) {
            showDefaultBackground(true)
            return
        }
        val staticResourceUrl = res.staticResourceUrl
        val dynamicResourceUrl = res.dynamicResourceUrl
        // The dynamic URL wins when both are set: a non-empty static URL plus a dynamic URL ending
        // in ".svga" gives Dynamic.
        val displayType = when {
            !dynamicResourceUrl.isNullOrEmpty() -> DisplayThemeType.Dynamic
            !staticResourceUrl.isNullOrEmpty() -> DisplayThemeType.Static
            else -> DisplayThemeType.Default
        }

        when (displayType) {
            DisplayThemeType.Default -> {
                showDefaultBackground(true)
            }

            DisplayThemeType.Static -> {
                val postImage = getOrCreateBgImageView(true)
                postImage.makeVisible()
                postImage.hierarchy?.setActualImageScaleType(ImageScaleType.BACKGROUND)
                postImage.setImageUrl(staticResourceUrl)
                postImage.background = null
            }

            DisplayThemeType.Dynamic -> {
                // A dynamic URL that fails Patterns.WEB_URL falls back to the placeholder and
                // clears the container.
                if (dynamicResourceUrl.isNullOrEmpty() || !Patterns.WEB_URL.matcher(dynamicResourceUrl).matches()) {
                    showDefaultBackground(true)
                    return
                }
                // The suffix check is case-sensitive: "x.svga" gives SVGA, but "x.MP4" gives
                // UnKnow and shows the placeholder.
                val resourceType = when {
                    dynamicResourceUrl.endsWith(".svga") -> DynamicThemeResourceType.SVGA
                    dynamicResourceUrl.endsWith(".mp4") -> DynamicThemeResourceType.MP4
                    else -> DynamicThemeResourceType.UnKnow
                }
                when (resourceType) {
                    DynamicThemeResourceType.UnKnow -> {
                        showDefaultBackground(true)
                    }

                    DynamicThemeResourceType.MP4 -> {
                        // Video plays from the value of savePath?.use(), not from the URL; a null
                        // or empty value shows the placeholder instead.
                        val localMagicFile = res.savePath?.use()
                        if (localMagicFile.isNullOrEmpty()) {
                            showDefaultBackground(true)
                            return
                        }
                        // Existing children are kept and the placeholder is shown on the image
                        // view; a newly added video view comes after it in the FrameLayout and
                        // draws on top.
                        val postImage = getOrCreateBgImageView(false)
                        showDefaultBackground(false)
                        // Reuses the first WeVideoView child, if any.
                        val videoView = findBgChildOfType<WeVideoView>()
                            ?: WeVideoView(bgContainer.context).also {
                                bgContainer.addView(
                                    it,
                                    FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                    )
                                )
                                it.setResizeMode(VideoViewResizeMode.Fill)
                                it.setShowControllerBar(false, false)
                                it.background = null
                            }
                        videoView.makeVisible()
                        videoView.clearAnimation()
                        // Every apply resets the view to transparent, muted, cropped and looping
                        // (count -1) with autoplay on. The callback is then given this comp, the
                        // image view and the video view.
                        videoView.alpha = 0f
                        videoView.setVolume(0f)
                        videoView.setVideoScalingMode(VideoScalingMode.ScaleToFitWithCropping)
                        videoView.setLoopCount(-1)
                        videoView.setAutoPlay(true)
                        videoView.setUri(localMagicFile)
                        videoView.setListener(ThemeVideoCallback(this, postImage, videoView))
                    }

                    DynamicThemeResourceType.SVGA -> {
                        // 准备容器
                        val postImage = getOrCreateBgImageView(false)
                        showDefaultBackground(false)

                        // 创建 SVGA View 或复用
                        var svgaView = findBgChildOfType<WenextSvgaView>()
                        if (svgaView == null) {
                            svgaView = WenextSvgaView(bgContainer.context).apply {
                                scaleType = ImageView.ScaleType.CENTER_CROP
                                bgContainer.addView(this, FrameLayout.LayoutParams(-1, -1))
                            }
                        }
                        svgaView.makeVisible()

                        // 关闭 SVGA 音频
                        svgaView.volume = 0f

                        // Unlike the MP4 path, SVGA loads straight from the remote URL; its
                        // callback gets only this comp and the image view.
                        svgaView.setUrl(dynamicResourceUrl, listener = ThemeSvgaCallback(this, postImage))
                    }
                }
            }
        }
    }

    /**
     * Returns the view with the background id if present; true first clears the container, so a
     * new view replaces any video or SVGA view, while false keeps the existing views.
     */
    private fun getOrCreateBgImageView(clearOldBg: Boolean): NetworkImageView {
        // Clearing also removes the image view, so the lookup below fails and a fresh view is
        // built with the placeholder and the background scale type.
        if (clearOldBg) {
            bgContainer.removeAllViews()
        }
        val videoView = bgContainer.findViewById<NetworkImageView>(R.id.id_room_bg_type_img)
        if (videoView != null) return videoView
        val res = NetworkImageView(bgContainer.context)
        res.id = R.id.id_room_bg_type_img
        res.hierarchy?.setPlaceholderImage(placeholderResId)
        res.hierarchy?.setActualImageScaleType(ImageScaleType.BACKGROUND)
        bgContainer.addView(res, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ))
        return res
    }

    /**
     * Reified T lets the is-check run at runtime; this returns the first match in child order, or
     * null for an empty container.
     */
    private inline fun <reified T> findBgChildOfType(): T? {
        for (i in 0 until bgContainer.childCount) {
            val child = bgContainer.getChildAt(i)
            if (child is T) return child
        }
        return null
    }

    /**
     * Shows the placeholder drawable scaled as a background; true also removes any video or SVGA
     * view.
     */
    fun showDefaultBackground(clearOldBg: Boolean) {
        val postImage = getOrCreateBgImageView(clearOldBg)
        postImage.makeVisible()
        postImage.hierarchy?.setActualImageScaleType(ImageScaleType.BACKGROUND)
        // Sets the placeholder as the actual image, not just the loading placeholder.
        postImage.setActualImageResource(placeholderResId)
        postImage.background = null
    }
}
