/*
 * Draws the round avatar of one mic seat and decides what it shows from a few flags: a custom
 * avatar, the lock state, whether the room has a decoration, and whether the seat is a special
 * seat. Each setter or callback first updates its fields and then calls updateMicState.
 * updateMicState turns those fields into either an image URL or a drawable resource and loads it
 * into the view through withView. After showDecorationUrl sets hasCustomAvatar, updateMicState
 * leaves the view untouched until setSpeaking2 clears that flag again.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import com.facebook.drawee.generic.RoundingParams
import room.notify.RoomMicSeatSVipEffectConfig

class AvatarDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val marginRatio: Float
) : BaseDecorView<AvatarView>(R.id.id_mic_seat_avatar_decor, dynamicLayers),
    SeatAvatarView, AvatarSpeakingListener, MicSeatDecorCallback, DecorationSeatView {

    /**
     * Always true, so isOverlapAllowed always reports that overlap is allowed.
     */
    private val enabled get() = true
    /**
     * Shown on an unlocked plain seat when avatarUrl is null or empty; it is also the default
     * image set in createView.
     */
    private var emptyResId: Int = R.drawable.room_micseat_seat_unlock_ic
    /**
     * Shown on a locked plain seat when decorUrl is null or empty.
     */
    private var lockResId: Int = R.drawable.room_micseat_seat_lock_ic
    private var locked: Boolean = false
    private var isSpecialMic = false
    /**
     * Unlocked-seat URL taken from the SVIP config's normalUrl; when it is non-empty it is used
     * instead of emptyResId.
     */
    private var avatarUrl: String? = null
    /**
     * Locked-seat URL taken from the SVIP config's lockUrl; when it is non-empty it is used
     * instead of lockResId.
     */
    private var decorUrl: String? = null
    /**
     * While true, updateMicState returns without loading anything, so the image set by
     * showDecorationUrl stays on screen.
     */
    private var hasCustomAvatar: Boolean = false
    private var hasRoomDecor: Boolean = false

    override fun isOverlapAllowed(): Boolean {
        return enabled
    }

    override fun createView(context: Context): AvatarView {
        val avatar = AvatarView(context).apply {
            setDefaultImageResId(emptyResId)
            // The circle crop is set on the hierarchy, so it applies to both URL images and
            // resource images.
            hierarchy.roundingParams = RoundingParams().apply {
                roundAsCircle = true
            }
        }
        return avatar
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(seatSize, seatSize)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // Example: seatSize 120 and marginRatio 0.1 give a topMargin of 12; toInt truncates any
        // fraction.
        layoutParams.topMargin = (seatSize * marginRatio).toInt()
        return layoutParams
    }

    override fun setAvatarEmptyResId(resId: Int) {
        emptyResId = resId
        // Clearing the URL makes the unlocked plain branch fall back to the new resource.
        avatarUrl = null
        updateMicState()
    }

    override fun setAvatarLockResId(resId: Int) {
        lockResId = resId
        // Clearing the URL makes the locked plain branch fall back to the new resource.
        decorUrl = null
        updateMicState()
    }

    override fun setSpeaking2(lock: Boolean) {
        locked = lock
        // Clears the custom-avatar flag so that the updateMicState call below can redraw the seat;
        // the failure image matches the new lock state.
        hasCustomAvatar = false
        withView {
            it.setFailureImage(
                if (lock) {
                    R.drawable.room_micseat_seat_lock_ic
                } else {
                    R.drawable.room_micseat_seat_unlock_ic
                }
            )
        }
        updateMicState()
    }

    override fun showDecorationUrl(url: String) {
        // Set before loading so that any later updateMicState call skips this view; locked is
        // cleared along with it.
        hasCustomAvatar = true
        locked = false
        withView {
            // 加载失败时，使用默认头像
            it.setFailureImage(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
            // 如果url为空，则直接设置默认头像
            if (url.isEmpty()) {
                it.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
            } else {
                // 在加载过程中使用进度条占位
                it.setProgressBarImage(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
                it.setImageUrl(url)
            }
        }
    }

    fun updateMicState() {
        withView {
            // Priority order: custom avatar (draw nothing), then locked, then unlocked. Room
            // decoration or a special seat replaces the configured URL or resource with fixed
            // icons. Example: locked, no decoration, not special, decorUrl "" gives ("" to
            // lockResId), so the lock resource is loaded.
            val state = when {
                // 自定义头像优先级最高
                hasCustomAvatar -> null
                locked -> if (hasRoomDecor || isSpecialMic) {
                    null to R.drawable.room_micseat_seat_lock_ic
                } else {
                    decorUrl to lockResId
                }

                else -> if (hasRoomDecor || isSpecialMic) {
                    if (hasRoomDecor) {
                        null to R.drawable.room_micseat_seat_unlock_ic
                    } else {
                        // special mic seat without room decoration
                        null to R.drawable.room_mic_deluxe_fg
                    }
                } else {
                    avatarUrl to emptyResId
                }
            }
            if (state == null) {
                return@withView
            }
            // A null or empty URL falls back to the resource in the pair.
            if (state.first.isNullOrEmpty()) {
                it.setActualImageResource(state.second!!)
            } else {
                it.setImageUrl(state.first!!)
            }
        }
    }

    override fun setMicSeatState(micIndex: Int, isSpecial: Boolean) {
        // Only the owner and super-mic indexes change isSpecialMic; calls for any other index are
        // ignored, so the flag keeps its last value.
        if (listOf(MicIndex.OWNER.index, MicIndex.SUPER_MIC.index).contains(micIndex)) {
            isSpecialMic = isSpecial
            updateMicState()
        }
    }

    override fun onSeatInfoChanged(config: RoomMicSeatSVipEffectConfig?) {
        // Special seats keep their fixed icons and ignore the SVIP config.
        if (isSpecialMic) {
            return
        }
        // Stores both URLs, calling updateMicState after each one. Only the URL that matches the
        // current lock state is actually shown.
        if (config != null && config.canShowSVipMicSeat()) {
            avatarUrl = config.normalUrl
            updateMicState()

            decorUrl = config.lockUrl
            updateMicState()
        } else {
            // Without a usable config, both default icons are restored, and these setters also
            // clear avatarUrl and decorUrl.
            setAvatarEmptyResId(R.drawable.room_micseat_seat_unlock_ic)
            setAvatarLockResId(R.drawable.room_micseat_seat_lock_ic)
        }
    }

    override fun bindDecoration(micIndex: Int, info: RoomDecorateInfo?, extra: Int) {
        // Only whether info is null matters here; micIndex and extra are not used.
        hasRoomDecor = info != null
        updateMicState()
    }
}
