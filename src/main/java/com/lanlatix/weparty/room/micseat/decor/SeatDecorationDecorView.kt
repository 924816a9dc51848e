/*
 * Draws a mic seat's decoration frame as an image layer around the avatar, switching between a
 * server-supplied decoration image and built-in deluxe backgrounds. bindDecoration records whether
 * decoration info exists and picks an image URL by room type and seat group. setMicSeatState
 * records the seat index and special flag, and setSpeaking2 records the lock state. All three
 * re-evaluate visibility from these shared flags, so each result depends on the calls that came
 * before it. showDecorationUrl suspends reactions to seat state until setSpeaking2 clears the
 * suspension.
 */
package com.lanlatix.weparty.room.micseat.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.micseat.DecorDynamicLayers
import room.notify.RoomMicSeatSVipEffectConfig
import app.ui.visibility.hide
import app.ui.visibility.setVisible as showOrHide

class SeatDecorationDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<NetworkImageView>(R.id.id_mic_seat_decoration_decor, dynamicLayers), DecorationSeatView, MicSeatDecorCallback,
    SeatAvatarView, AvatarSpeakingListener {

    /**
     * Side of the square layer relative to seatSize; seatSize 100 gives a 182 px square, since the
     * product is truncated.
     */
    private val deluxeWidthRatio = 1.826f

    /**
     * Set by bindDecoration from whether info was non-null. It decides visibility for ordinary
     * seats and whether owner and super mic seats fall back to the built-in background.
     */
    private var hasDecoration = false
    /**
     * Set by setMicSeatState. Owner and super mic seats show the built-in background only when
     * this is true or a decoration exists.
     */
    private var isSpecialMic = false
    // 为 true 时不响应麦位状态变化
    private var isDecorSuspended = false
    private val defaultBgResId = R.drawable.room_mic_deluxe_bg
    private val lockBgResId = R.drawable.room_mic_deluxe_chair_bg

    /**
     * Last seat index from either setter; setSpeaking2 reads it to choose the owner and super mic
     * branch.
     */
    private var micIndex: Int = 0
    /**
     * Chooses the lock variant of the built-in background; setSpeaking2 sets it and
     * showDecorationUrl resets it to false.
     */
    private var isLocked = false

    /**
     * Suspends seat-state handling and keeps the layer only if a decoration exists. It also clears
     * the lock flag, so the next built-in background is the unlocked one unless setSpeaking2 sets
     * the flag again.
     */
    override fun showDecorationUrl(url: String) {
        isDecorSuspended = true
        setVisible(hasDecoration)
        // 状态还原
        isLocked = false
    }

    override fun onSeatInfoChanged(config: RoomMicSeatSVipEffectConfig?) {

    }

    /**
     * The index and flag are stored before the suspension check, so a later bindDecoration or
     * setSpeaking2 sees current values even while suspended. Only owner and super mic seats change
     * here; other seats keep the visibility that bindDecoration gave them.
     */
    override fun setMicSeatState(micIndex: Int, isSpecial: Boolean) {
        this.micIndex = micIndex
        isSpecialMic = isSpecial
        if (isDecorSuspended) {
            return
        }
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            setVisible((isSpecial || hasDecoration) && !isDecorSuspended)
            // With no decoration image to show, the built-in background is drawn centered, at bias
            // 0.5.
            if (!hasDecoration) {
                withView {
                    it.setActualImageResource(if (isLocked) lockBgResId else defaultBgResId)
                    it.applyBias(emptyBias)
                }
            }
        }
    }

    /**
     * For example, with roomType 4, MIC_6 reads micSeatDecorateInfos[1] and MIC_5 also reads index
     * 1. With any other roomType, MIC_6 reads index 1 but MIC_5 reads index 0.
     */
    override fun bindDecoration(micIndex: Int, info: RoomDecorateInfo?, roomType: Int) {
        this.micIndex = micIndex
        hasDecoration = info != null
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            setVisible((isSpecialMic || hasDecoration) && !isDecorSuspended)
            if (isSpecialMic && !hasDecoration && !isDecorSuspended) {
                withView {
                    it.setActualImageResource(if (isLocked) lockBgResId else defaultBgResId)
                    it.applyBias(emptyBias)
                }
            }
        } else {
            // Ordinary seats ignore isSpecialMic and the suspension flag: they show only when a
            // decoration exists.
            setVisible(hasDecoration)
        }
        // Without info there is no URL to load, so special seats are re-centered in case they show
        // the built-in background.
        if (info == null) {
            if (isSpecialMic) {
                withView {
                    it.applyBias(emptyBias)
                }
            }
            return
        }
        // A decoration frame sits higher than centered.
        withView {
            it.applyBias(decorBias)
        }
        // 4 列布局
        if (roomType == 4) {
            withView {
                if (micIndex == MicIndex.OWNER.index) {
                    // In this layout, an empty owner or super mic URL hides the image view.
                    it.showOrHide(!info.roomOwnerDecorateInfo.bgResUrl.isNullOrEmpty())
                    it.setImageUrl(info.roomOwnerDecorateInfo.bgResUrl)
                } else if (micIndex == MicIndex.SUPER_MIC.index) {
                    it.showOrHide(!info.superMicDecorateInfo.bgResUrl.isNullOrEmpty())
                    it.setImageUrl(info.superMicDecorateInfo.bgResUrl)
                } else if (micIndex == MicIndex.MIC_1.index
                    || micIndex == MicIndex.MIC_2.index
                    || micIndex == MicIndex.MIC_3.index
                    || micIndex == MicIndex.MIC_4.index) {
                    // Seats are grouped four per entry: MIC_1 to MIC_4 use entry 0, MIC_5 to MIC_8
                    // use entry 1 and MIC_9 to MIC_12 use entry 2. A list too short for the group
                    // hides the image, and return@withView ends only this lambda.
                    if (info.micSeatDecorateInfos.isEmpty()) {
                        it.hide()
                        return@withView
                    }
                    it.setImageUrl(info.micSeatDecorateInfos[0].bgResUrl)
                } else if (micIndex == MicIndex.MIC_5.index
                    || micIndex == MicIndex.MIC_6.index
                    || micIndex == MicIndex.MIC_7.index
                    || micIndex == MicIndex.MIC_8.index) {
                    if (info.micSeatDecorateInfos.size <= 1) {
                        it.hide()
                        return@withView
                    }
                    it.setImageUrl(info.micSeatDecorateInfos[1].bgResUrl)
                } else if (micIndex == MicIndex.MIC_9.index
                    || micIndex == MicIndex.MIC_10.index
                    || micIndex == MicIndex.MIC_11.index
                    || micIndex == MicIndex.MIC_12.index) {
                    if (info.micSeatDecorateInfos.isEmpty() || info.micSeatDecorateInfos.size <= 2) {
                        it.hide()
                        return@withView
                    }
                    it.setImageUrl(info.micSeatDecorateInfos[2].bgResUrl)
                }
            }
        } else {
            // Here seats are grouped five, five and two: MIC_1 to MIC_5 use entry 0, MIC_6 to
            // MIC_10 use entry 1, and MIC_11 and MIC_12 use entry 2. Owner and super mic URLs are
            // loaded without an empty check.
            withView {
                if (micIndex == MicIndex.OWNER.index) {
                    it.setImageUrl(info.roomOwnerDecorateInfo.bgResUrl)
                } else if (micIndex == MicIndex.SUPER_MIC.index) {
                    it.setImageUrl(info.superMicDecorateInfo.bgResUrl)
                } else if (micIndex == MicIndex.MIC_1.index
                    || micIndex == MicIndex.MIC_2.index
                    || micIndex == MicIndex.MIC_3.index
                    || micIndex == MicIndex.MIC_4.index
                    || micIndex == MicIndex.MIC_5.index) {
                    if (info.micSeatDecorateInfos.isEmpty()) {
                        it.hide()
                        return@withView
                    }
                    it.setImageUrl(info.micSeatDecorateInfos[0].bgResUrl)
                } else if (micIndex == MicIndex.MIC_6.index
                    || micIndex == MicIndex.MIC_7.index
                    || micIndex == MicIndex.MIC_8.index
                    || micIndex == MicIndex.MIC_9.index
                    || micIndex == MicIndex.MIC_10.index) {
                    if (info.micSeatDecorateInfos.size <= 1) {
                        it.hide()
                        return@withView
                    }
                    it.setImageUrl(info.micSeatDecorateInfos[1].bgResUrl)
                } else if (micIndex == MicIndex.MIC_11.index
                    || micIndex == MicIndex.MIC_12.index) {
                    if (info.micSeatDecorateInfos.isEmpty() || info.micSeatDecorateInfos.size <= 2) {
                        it.hide()
                        return@withView
                    }
                    it.setImageUrl(info.micSeatDecorateInfos[2].bgResUrl)
                }
            }
        }
    }

    override fun createView(context: Context): NetworkImageView {
        return NetworkImageView(context).apply {
            // The layer starts hidden, and the first setter call decides whether it shows.
            hide()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The square layer is centered on the avatar decor on both axes and starts at decorBias.
        return ConstraintLayout.LayoutParams((seatSize*deluxeWidthRatio).toInt(), (seatSize*deluxeWidthRatio).toInt())
            .apply {
                val avatarId = R.id.id_mic_seat_avatar_decor
                startToStart = avatarId
                endToEnd = avatarId
                topToTop = avatarId
                bottomToBottom = avatarId
                verticalBias = decorBias
            }
    }

    override fun setAvatarEmptyResId(resId: Int) {
    }

    override fun setAvatarLockResId(resId: Int) {
    }

    /**
     * Clears the suspension set by showDecorationUrl and stores the lock state. Special owner and
     * super mic seats are shown even without a decoration, using the lock or default background,
     * but the bias is not changed here. Every other case falls back to hasDecoration.
     */
    override fun setSpeaking2(locked: Boolean) {
        isDecorSuspended = false
        isLocked = locked
        if ((micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) && isSpecialMic) {
            show()
            if (!hasDecoration) {
                withView {
                    it.setActualImageResource(if (isLocked) lockBgResId else defaultBgResId)
                }
            }
        } else {
            setVisible(hasDecoration)
        }
    }

    companion object {
        /**
         * Reassigning layoutParams makes the view request a new layout, which mutating the params
         * alone would not do. The cast relies on the ConstraintLayout params from
         * createLayoutParams.
         */
        private fun NetworkImageView.applyBias(bias: Float) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = bias
            layoutParams = params
        }

        /**
         * Bias for the built-in background, which centers it on the avatar.
         */
        private val emptyBias = 0.5f
        /**
         * Bias for a decoration frame, which places it above center.
         */
        private val decorBias = 0.32f
    }
}
