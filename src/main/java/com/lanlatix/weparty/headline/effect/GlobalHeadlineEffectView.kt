/*
 * Shows global headline banners as an effect. play takes a headline entity, reuses a cached view
 * for its broadcast URI or builds a new one, and adds it at full width. It then binds the
 * notification and runs a chain of slide-in, five-second hold and slide-out before telling the
 * PlayerListener it is done. Each finished view goes into an LRU cache keyed by the same URI, so
 * the next notification of that type reuses it. curHeadlineView keeps the last view played so that
 * stop can remove it and cancel its animation.
 */
package com.lanlatix.weparty.headline.effect

import android.content.Context
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.headline.view.NorvoVoGlobalHeadline
import com.lanlatix.weparty.headline.view.CommonGlobalHeadline
import com.lanlatix.weparty.headline.view.DailyRechargeRewardGlobalHeadline
import com.lanlatix.weparty.headline.view.DragonTigerGlobalHeadline
import com.lanlatix.weparty.headline.view.BriroNixGlobalHeadline
import com.lanlatix.weparty.headline.view.GreedyBoxGlobalHeadline
import com.lanlatix.weparty.headline.view.GreedyPersonalGlobalHeadline
import com.lanlatix.weparty.headline.view.GreedyProGlobalHeadline
import com.lanlatix.weparty.headline.view.BrileLioSuccessHeadline
import com.lanlatix.weparty.headline.view.InviteRewardGlobalHeadline
import com.lanlatix.weparty.headline.view.LevelUpOtherGlobalHeadline
import com.lanlatix.weparty.headline.view.LuckyFruitGlobalHeadline
import com.lanlatix.weparty.headline.view.LuckyProGlobalHeadline
import com.lanlatix.weparty.headline.view.NewSlotGlobalHeadline
import com.lanlatix.weparty.headline.view.RedPacketGlobalHeadline
import com.lanlatix.weparty.headline.view.RocketCrushGlobalHeadline
import com.lanlatix.weparty.headline.view.RussianRouletteGlobalHeadline
import com.lanlatix.weparty.headline.view.SendBackPackGlobalHeadLine
import com.lanlatix.weparty.headline.view.SendGiftGlobalHeadline
import com.lanlatix.weparty.headline.view.SlotGlobalHeadline
import com.lanlatix.weparty.headline.view.SlotProHeadline
import com.lanlatix.weparty.headline.view.SuperGiftGlobalHeadline
import com.lanlatix.weparty.headline.view.SvipLevelUpGlobalHeadline
import com.lanlatix.weparty.headline.view.TeenPattiGlobalHeadline
import com.lanlatix.weparty.headline.view.TexasCowboyGlobalHeadline
import com.lanlatix.weparty.headline.view.UefaGlobalHeadline
import com.lanlatix.weparty.headline.view.WorldCupPointsReachThresholdGlobalHeadline
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.headline.HeadlineRightClickListener
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.gift.effect.GlobalHeadlineEffectEntity

/**
 * Container for one headline at a time as played by play; the other EffectView2 methods only
 * attach, detach or show and hide this FrameLayout.
 */
@Keep
class GlobalHeadlineEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Read once when the view is built and used as the slide distance, so a later change in screen
     * width is not picked up.
     */
    private var screenWidth = ScreenUtil.getScreenWidth()

    /**
     * Holds at most 6 idle views, one per URI key. A view is removed from here while it plays, so
     * a second play of the same type in that time builds a new view.
     */
    private val viewCache = LruCache<String, BaseHeadlineView>(6)

    /**
     * Set by each play and never cleared, so after a headline finishes it still points at that
     * view.
     */
    private var curHeadlineView: BaseHeadlineView? = null

    /**
     * Copied into each headline view on creation and on reuse, so a listener set after a view was
     * cached still reaches it.
     */
    var headlineOpListener: HeadlineRightClickListener? = null

    /**
     * Reports ERROR_CODE if the effect is not a GlobalHeadlineEffectEntity or carries no
     * headlineNotify.
     */
    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        val entity = effect as? GlobalHeadlineEffectEntity
        val notify = entity?.headlineNotify
        if (notify == null) {
            listener?.onError(ERROR_CODE)
            return
        }
        // A null URI becomes the empty string, which serves as the cache key.
        val uri = notify.broadcastUri ?: ""
        // Taking the view out of the cache keeps it from going to two plays at once. It is
        // detached from any old parent because addView throws if the child already has one.
        val headlineView = this.viewCache.remove(uri)?.apply {
            headlineOpListener = this@GlobalHeadlineEffectView.headlineOpListener
            (parent as? ViewGroup)?.removeView(this)
        } ?: context?.let { context ->
            val listener = headlineOpListener
            // Each known URI maps to one headline class. Any other URI gives null, and play then
            // fails with ERROR_CODE.
            when (notify.broadcastUri) {
                RoomNotifyType.SendGift.uri -> SendGiftGlobalHeadline(context)
                RoomNotifyType.SendBackPack.uri -> SendBackPackGlobalHeadLine(context)
                RoomNotifyType.SendRedPacket.uri -> RedPacketGlobalHeadline(context)
                RoomNotifyType.InviteReward.uri -> InviteRewardGlobalHeadline(context)
                RoomNotifyType.BriroNix.uri -> BriroNixGlobalHeadline(context)
                RoomNotifyType.SuperGift.uri -> SuperGiftGlobalHeadline(context)
                RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri -> WorldCupPointsReachThresholdGlobalHeadline(context)
                RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri -> CommonGlobalHeadline(context)
                RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri -> BrileLioSuccessHeadline(context)
                RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri -> DailyRechargeRewardGlobalHeadline(context)
                RoomNotifyType.LEVEL_UP_NOTIFY.uri -> LevelUpOtherGlobalHeadline(context)
                RoomNotifyType.BETTING_PK_NOTIFY.uri -> NorvoVoGlobalHeadline(context)
                RoomNotifyType.SVIP_GLOBAL_NOTIFY.uri -> SvipLevelUpGlobalHeadline(context)
                RoomNotifyType.LuckyFruit.uri -> LuckyFruitGlobalHeadline(context)
                RoomNotifyType.Slot.uri -> SlotGlobalHeadline(context)
                RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri -> TeenPattiGlobalHeadline(context)
                RoomNotifyType.SlotPro.uri -> SlotProHeadline(context)
                RoomNotifyType.GREEDY_BOX_NOTIFY.uri -> GreedyBoxGlobalHeadline(context)
                RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri -> RussianRouletteGlobalHeadline(context)
                RoomNotifyType.TEXAS_COWBOY_NOTIFY.uri -> TexasCowboyGlobalHeadline(context)
                RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY.uri -> GreedyPersonalGlobalHeadline(context)
                RoomNotifyType.ROCKET_CRUSH_NOTIFY.uri -> RocketCrushGlobalHeadline(context)
                RoomNotifyType.UEFA_REWARD_NOTIFY.uri -> UefaGlobalHeadline(context)
                RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY.uri -> DragonTigerGlobalHeadline(context)
                RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY.uri -> LuckyProGlobalHeadline(context)
                RoomNotifyType.NEW_SLOT_REWARD_NOTIFY.uri -> NewSlotGlobalHeadline(context)
                RoomNotifyType.GREEDY_PRO_NOTIFY.uri -> GreedyProGlobalHeadline(context)
                else -> null
            }?.apply {
                headlineOpListener = listener
            }
        }
        // Only reached as null on a cache miss for a URI that the when does not handle.
        if (headlineView == null) {
            listener?.onError(ERROR_CODE)
            return
        }
        curHeadlineView = headlineView
        // On a 1080 px wide screen in a left-to-right language, the view starts at +1080, slides
        // to 0 and leaves toward -1080. In RTL the signs flip, so it enters from the left and
        // leaves to the right.
        val distance = if (ScreenUtil.isRtlLanguage()) -screenWidth.toFloat() else screenWidth.toFloat()
        headlineView.translationX = distance
        addView(headlineView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        headlineView.bind(notify)
        // Slide in, stay for five seconds, then slide out and keep the view for reuse
        headlineView.animate().translationX(0f).setDuration(300).withEndAction {
            // This 5000 ms animation sets no property, so it only adds a delay before the
            // slide-out.
            headlineView.animate().setDuration(5000).withEndAction {
                headlineView.animate().translationX(-1f * distance).setDuration(300).withEndAction {
                    // The view is removed before onComplete and only then cached, so the next play
                    // of this URI finds it detached.
                    removeView(headlineView)
                    listener?.onComplete()
                    recycleView(uri, headlineView)
                }.start()
            }.start()
        }.start()
    }

    /**
     * If an entry already exists for the key, put replaces it. With more than 6 keys, the least
     * recently used view is evicted.
     */
    private fun recycleView(key: String, view: BaseHeadlineView) {
        viewCache.put(key, view)
    }

    /**
     * Headlines play no sound, so muting has nothing to do.
     */
    override fun setMute(mute: Boolean) = Unit

    override fun isVisibility() = visibility == View.VISIBLE

    /**
     * GONE is used rather than INVISIBLE, so a hidden container takes no layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * Cancelling skips the withEndAction steps, so after stop the listener gets no onComplete and
     * the view is not put back in the cache.
     */
    override fun stop() {
        curHeadlineView?.let {
            removeView(it)
            it.animate().cancel()
        }
    }

    /**
     * Pausing leaves any running slide animation going.
     */
    override fun pause() = Unit

    @MainThread
    fun pauseWithStopPlaying() = Unit

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    companion object {
        /**
         * Passed to onError both when the entity has no notification and when no view can be found
         * for its URI.
         */
        private const val ERROR_CODE = 100
    }
}
