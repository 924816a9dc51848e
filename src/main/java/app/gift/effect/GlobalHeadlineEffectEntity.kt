package app.gift.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import headlineop.AppHolder
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.headline.effect.GlobalHeadlineEffectView
import room.notify.GlobalRoomBroadcastNotify

class GlobalHeadlineEffectEntity(
    private val path: String,
    val headlineNotify: GlobalRoomBroadcastNotify,
    val headlineOpListener: AppHolder?,
    private val playListener: PlayerListener?
) : DynamicEffect() {
    /**
     * Generated once per instance; every getUniqueIdString call returns the same id.
     */
    private val priority: String = UniqueIdGenerator.newUniqueId()

    override fun getLayoutName(): String {
        return path
    }

    override fun getUniqueIdString(): String {
        return priority
    }

    override fun getExtraConfig(): PlayerListener? {
        return playListener
    }

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        // 这里需要设置监听
        return GlobalHeadlineEffectView(ctx, attrs, defStyleAttr).apply {
            // The view needs the op listener before it plays; a null listener is passed through as
            // is.
            setHeadlineOpListener(headlineOpListener)
        }
    }
}
