/*
 * Supplies a dynamic effect whose view is a LuckyGiftRewardEffectView and keeps the lottery
 * notification it was built for. layoutName is empty, and createView constructs the view directly
 * from the given context and attributes.
 */
package app.reward.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.dynamic.DynamicEffect
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.room.reward.luckygift.LuckyGiftRewardEffectView

class LuckyGiftRewardEffectProvider (
    val rewardNotify: LuckyGiftLotteryNotify
) : DynamicEffect<EffectView2>() {

    override val layoutName: String =""

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyle: Int): EffectView2 {
        return LuckyGiftRewardEffectView(ctx, attrs, defStyle)
    }

}
