/*
 * Shows one room microphone seat: its size, its decor layers and the current occupant's avatar,
 * frame, name ripple, diamonds and BriroNix status. The seat's own interface methods fan each call
 * out to the decors that getDecorsByApi returns for the same interface; when it returns null,
 * nothing is called. Occupant data is loaded through the optional memberInfoListener. Each async
 * callback first checks that micSeatInfo still holds the uid it asked for, so a result that
 * arrives after the occupant changed is dropped. Subclasses decide whether a seat is enabled, and
 * a disabled seat never shows decor data.
 */
package com.lanlatix.weparty.room.micseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import app.common.base.Result2 as DataResult
import app.common.base.lazyNone
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.UserRippledDecor
import com.lanlatix.weparty.module.room.data.MicSeatStatus
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener as MemberInfoListener
import com.lanlatix.weparty.room.micseat.decor.AvatarDecorView
import com.lanlatix.weparty.room.micseat.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.micseat.decor.EmotionDecorView
import com.lanlatix.weparty.room.micseat.decor.MuteDecorView
import com.lanlatix.weparty.room.micseat.decor.DiamondsDecorHost
import com.lanlatix.weparty.room.micseat.decor.MicSeatDecorCallback
import com.lanlatix.weparty.room.micseat.decor.DecorDataCallback
import com.lanlatix.weparty.room.micseat.decor.SeatStateCallback
import com.lanlatix.weparty.room.micseat.decor.SeatEventCallback
import com.lanlatix.weparty.room.micseat.decor.SeatLockView
import com.lanlatix.weparty.room.micseat.decor.SeatAvatarView
import com.lanlatix.weparty.room.micseat.decor.SeatNumberView
import com.lanlatix.weparty.room.micseat.decor.DecorationSeatView
import com.lanlatix.weparty.room.micseat.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.micseat.decor.AvatarSpeakingListener
import com.lanlatix.weparty.room.micseat.decor.AvatarDecorationListener
import com.lanlatix.weparty.room.micseat.decor.BriroNixListener
import com.lanlatix.weparty.room.micseat.decor.UserInfoListener
import emotion.event.SendEmotionNotify
import room.notify.MicSeatInfo
import room.notify.RoomMicSeatSVipEffectConfig

/**
 * Abstract base for seat views that implements every decor interface itself, so callers talk to
 * one view while the decors do the drawing.
 */
abstract class BaseRoomSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : BaseSeatView(context, attrs, defStyleAttr),

    SeatAvatarView,
    UserInfoListener,
    AvatarSpeakingListener,
    SeatLockView,
    SeatNumberView,
    SeatStateCallback,
    SeatEventCallback,
    DecorDataCallback,
    DiamondsDecorHost,
    BriroNixListener,
    AvatarDecorationListener,
    MicSeatDecorCallback,
    DecorationSeatView {

    companion object {
        /**
         * Lower bound of the NORMAL seat size in px, before scale is applied.
         */
        @JvmField
        val baseSeatWidth = ScreenUtil.dpToPx(45f)

        /**
         * Upper bound of the NORMAL seat size in px, before scale is applied.
         */
        @JvmField
        val maxSeatWidth = ScreenUtil.dpToPx(80f)

        private val diamondWidth = ScreenUtil.dpToPx(55f)
    }

    /**
     * Source of the occupant lookups; while null, showSeatInfo skips every lookup and passes 0
     * diamonds.
     */
    var memberInfoListener: MemberInfoListener? = null
    /**
     * Set to true when the frame lookup fails and to false when it succeeds; other results leave
     * it as it was.
     */
    var avatarFrameHidden: Boolean = false

    /**
     * Set to true when the member lookup for the current occupant returns null, and to false when
     * it returns data.
     */
    var memberInfoMissing: Boolean = false

    /**
     * Computed once on first access, so later changes to type, scale or screen width do not resize
     * the seat. The bounds are multiplied by scale and the screen-based value is clamped to them.
     * For example, at scale 1 and density 3 the range is 135 to 240 px, and a 1080 px
     * screen gives 158.4, so the result is 158.
     */
    private val baseSizeLazy = lazyNone {
        when (type) {
            Type.NORMAL -> {
                val minSize: Float = baseSeatWidth * scale
                val maxSize: Float = maxSeatWidth * scale
                val fixedSize: Float = ScreenUtil.getScreenWidth() * 0.14666666f
                (fixedSize
                    .coerceAtLeast(minSize)
                    .coerceAtMost(maxSize)).toInt()
            }
        }
    }

    /**
     * Computed once from the already fixed base size; a base of 158 px gives 303.36, stored as
     * 303.
     */
    private val totalHeightLazy = lazyNone {
        (getBaseSize() * 1.92f).toInt()
    }

    /**
     * Disabled seats clear the frame at once and start no lookup. The response is applied only
     * while the seat still holds uid. On failure only the flag changes and the frame already shown
     * stays.
     */
    fun showAvatarFrame(uid: Long) {
        // 麦位禁用，头像框隐藏
        if (!isSeatEnabled(micSeatInfo)) {
            setDecorateData(null)
            return
        }
        memberInfoListener?.getAvatarFrame(uid) { result ->
            if (micSeatInfo?.micUid != uid) return@getAvatarFrame
            when (result) {
                is DataResult.Success -> {
                    avatarFrameHidden = false
                    setDecorateData(result.data)
                }

                is DataResult.Failed -> {
                    avatarFrameHidden = true
                }

                else -> {}
            }
        }
    }

    /**
     * Registers the emotion, speaking ripple, avatar, avatar frame and mute decors, in that order,
     * all built on the same dynamicLayers.
     */
    override fun initLayers() {
        addDecor(EmotionDecorView(dynamicLayers))
        addDecor(SpeakingRippleDecorView(dynamicLayers))
        addDecor(AvatarDecorView(dynamicLayers, 0.25f))
        addDecor(AvatarFrameDecorView(dynamicLayers))
        addDecor(MuteDecorView(dynamicLayers))
    }

    /**
     * Final, so every subclass builds its layers from the same DecorLayerIds set.
     */
    final override fun createDynamicLayers(): DecorDynamicLayers = DecorDynamicLayers(this, DecorLayerIds.decorIds)

    /**
     * Defaults to enabled; showAvatarFrame and setDecorateData both consult it.
     */
    open fun isSeatEnabled(info: MicSeatInfo?): Boolean = true

    override fun getBaseSize(): Int = baseSizeLazy.value

    override fun getTotalHeight(): Int = totalHeightLazy.value

    /**
     * Final, so no subclass can change the seat height rule.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first so that measuredWidth holds the parent-resolved width before the height is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only NORMAL seats get a fixed height. With a 158 px base the view is measured as its
        // resolved width by 303 px.
        val totalHeight = if (type == Type.NORMAL) getTotalHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
        if (totalHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(measuredWidth, totalHeight)
        }
    }

    /**
     * Subclasses must call super, because it resets the appearance and starts every lookup for the
     * new occupant.
     */
    @CallSuper
    open fun showSeatInfo(onSeatInfo: MicSeatInfo) {
        // 默认不展示任何外观
        showDecorationUrl("")
        setDecorateData(null)
        // Captured so the callback compares with the uid it asked for, not with whoever holds the
        // seat when the answer arrives.
        val curUid = onSeatInfo.micUid
        memberInfoListener?.getMemberInfo(curUid) { info ->
            if (micSeatInfo?.micUid != curUid) return@getMemberInfo
            // A missing member only raises the flag and leaves the reset, empty appearance in
            // place.
            if (info == null) {
                memberInfoMissing = true
            } else {
                memberInfoMissing = false
                showDecorationUrl(info.url)
                setUserInfo(info)
                setUserRippleView(info)
            }
        }
        showAvatarFrame(onSeatInfo.micUid)
        // Read without a callback; a missing listener gives 0 diamonds.
        setDiamondsDecorDelay(memberInfoListener?.getDiamonds(onSeatInfo.micUid) ?: 0L)
        val curUid2 = onSeatInfo.micUid
        memberInfoListener?.getBriroNixStatus(curUid2) { status ->
            val curInfo = micSeatInfo
            if (curInfo?.micUid != curUid2) return@getBriroNixStatus
            setBriroNixStatus(curUid2, status)
        }
    }

    /**
     * Subclasses must call super so the seat index and speaking state follow each change.
     */
    @CallSuper
    open fun onMicSeatChanged(oldInfo: MicSeatInfo?, newInfo: MicSeatInfo?) {
        // Full reset only when the old or the new seat is occupied
        if ((oldInfo?.isEmpty() != false) && (newInfo?.isEmpty() != false)) {
            setSeatIndex(newInfo?.micIndex)
            setSpeaking2(newInfo?.micStatus == MicSeatStatus.LOCK.status)
        } else {
            setSeatIndex(newInfo?.micIndex)
            setDecorateData(null)
            setSpeaking2(newInfo?.micStatus == MicSeatStatus.LOCK.status)
            setSpeaking(false)
            setDiamondsDecorDelay(0L)
            // Uid 0 with a null status clears the BriroNix display.
            setBriroNixStatus(0L, null)
        }
    }

    /**
     * Subclasses must call super so that every decor is reset.
     */
    @CallSuper
    open fun clearSeat() {
        // Cleared first, so any lookup still pending finds no matching uid and returns without
        // applying its result.
        micSeatInfo = null
        setSeatIndex(null)
        setDecorateData(null)
        setSpeaking2(false)
        setSpeaking(false)
        setDiamondsDecorDelay(0L)
        setBriroNixStatus(0L, null)
    }

    /**
     * Success with data that is not a UserRippledDecor changes nothing. Success with one shows its
     * url as the name text, and failure clears the name text.
     */
    private fun setUserRippleView(userInfo: UserInfo) {
        memberInfoListener?.getUserRipple(userInfo.uid) {
            if (micSeatInfo?.micUid != userInfo.uid) return@getUserRipple
            when (it) {
                is DataResult.Success -> {
                    val rippledDecor = it.data as? UserRippledDecor
                    if (rippledDecor != null) {
                        setNameText(rippledDecor.url)
                    }
                }

                is DataResult.Failed -> {
                    setNameText(null)
                }

                else -> {}
            }
        }
    }

    /**
     * Returns the view of the first AvatarDecorView among the avatar decors. It is null when there
     * is no such decor or its viewRef no longer holds a view.
     */
    open fun getAvatarView(): View? {
        return getDecorsByApi(SeatAvatarView::class.java)
            ?.firstNotNullOfOrNull { it as? AvatarDecorView }
            ?.viewRef?.get()
    }

    /**
     * showSeatInfo passes an empty string here to clear the decoration before the member lookup
     * returns.
     */
    final override fun showDecorationUrl(url: String) {
        getDecorsByApi(SeatAvatarView::class.java)?.forEach { it.showDecorationUrl(url) }
    }

    final override fun onSeatInfoChanged(config: RoomMicSeatSVipEffectConfig?) {
        getDecorsByApi(SeatAvatarView::class.java)?.forEach { it.onSeatInfoChanged(config) }
    }

    override fun setAvatarEmptyResId(resId: Int) {
        getDecorsByApi(SeatAvatarView::class.java)?.forEach { it.setAvatarEmptyResId(resId) }
    }

    /**
     * Hook with no default behaviour; subclasses override it to use a url for the empty avatar.
     */
    open fun setAvatarEmptyUrl(url: String) {
    }

    override fun setAvatarLockResId(resId: Int) {
        getDecorsByApi(SeatAvatarView::class.java)?.forEach { it.setAvatarLockResId(resId) }
    }

    /**
     * Hook with no default behaviour; subclasses override it to use a url for the locked avatar.
     */
    open fun setAvatarLockUrl(url: String) {
    }

    final override fun setBriroNixStatus(uid: Long, status: BriroNixStatus?) {
        getDecorsByApi(BriroNixListener::class.java)?.forEach { it.setBriroNixStatus(uid, status) }
    }

    final override fun setDecoration(micIndex: Int, decorateInfo: RoomDecorateInfo?, decorType: Int) {
        getDecorsByApi(AvatarDecorationListener::class.java)?.forEach {
            it.setDecoration(micIndex, decorateInfo, decorType)
        }
    }

    final override fun setMicSeatState(micIndex: Int, show: Boolean) {
        // The decors are updated before the layout request, so the new layout sees their new
        // state.
        getDecorsByApi(MicSeatDecorCallback::class.java)?.forEach { it.setMicSeatState(micIndex, show) }
        // Owner and super mic seats can change size, so they need a new layout
        if (micIndex == MicIndex.OWNER.index || micIndex == MicIndex.SUPER_MIC.index) {
            requestLayout()
        }
    }

    /**
     * Drives the SeatStateCallback decors; setSpeaking2 below reaches the AvatarSpeakingListener
     * decors instead.
     */
    final override fun setSpeaking(speaking: Boolean) {
        getDecorsByApi(SeatStateCallback::class.java)?.forEach { it.setSpeaking(speaking) }
    }

    final override fun setNameText(text: String?) {
        getDecorsByApi(SeatStateCallback::class.java)?.forEach { it.setNameText(text) }
    }

    override fun setSeatIndex(index: Int?) {
        getDecorsByApi(SeatNumberView::class.java)?.forEach { it.setSeatIndex(index) }
    }

    /**
     * Every call path in this class passes 0 to clear the diamonds, or the count from the
     * listener.
     */
    final override fun setDiamondsDecorDelay(diamonds: Long) {
        getDecorsByApi(DiamondsDecorHost::class.java)?.forEach { it.setDiamondsDecorDelay(diamonds) }
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        getDecorsByApi(DiamondsDecorHost::class.java)?.forEach { it.setDiamondsDecorVisibility(visibility) }
    }

    final override fun bindDecoration(micIndex: Int, decorateInfo: RoomDecorateInfo?, decorType: Int) {
        getDecorsByApi(DecorationSeatView::class.java)?.forEach {
            it.bindDecoration(micIndex, decorateInfo, decorType)
        }
    }

    final override fun setUserInfo(userInfo: UserInfo) {
        getDecorsByApi(UserInfoListener::class.java)?.forEach { it.setUserInfo(userInfo) }
    }

    final override fun onSeatEvent(notify: SendEmotionNotify, animate: Boolean) {
        getDecorsByApi(SeatEventCallback::class.java)?.forEach { it.onSeatEvent(notify, animate) }
    }

    final override fun setSeatLocked(active: Boolean, animate: Boolean) {
        getDecorsByApi(SeatLockView::class.java)?.forEach { it.setSeatLocked(active, animate) }
    }

    /**
     * On a disabled seat every decor receives null, whatever item was passed, so a frame result
     * that arrives late cannot show on it.
     */
    final override fun setDecorateData(decorItem: DecorItem?) {
        if (isSeatEnabled(micSeatInfo)) {
            getDecorsByApi(DecorDataCallback::class.java)?.forEach { it.setDecorateData(decorItem) }
        } else {
            getDecorsByApi(DecorDataCallback::class.java)?.forEach { it.setDecorateData(null) }
        }
    }

    final override fun setSpeaking2(enabled: Boolean) {
        getDecorsByApi(AvatarSpeakingListener::class.java)?.forEach { it.setSpeaking2(enabled) }
    }
}
