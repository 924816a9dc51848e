/*
 * Describes a global room-broadcast headline effect for the dynamic effect queue. It exposes the
 * layout path, its own id and an optional player listener. When the view is created, it passes its
 * right-click listener to that view. Unlike the treasure entity, it does not override
 * durationMillis.
 */
package app.gift.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.headline.HeadlineRightClickListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.headline.effect.GlobalHeadlineEffectView
import room.notify.GlobalRoomBroadcastNotify

class GlobalHeadlineEffectEntity(
    private val path: String,
    val headlineNotify: GlobalRoomBroadcastNotify,
    val headlineOpListener: HeadlineRightClickListener?,
    private val playListener: PlayerListener?
) : DynamicEffect<EffectView2>() {
    /**
     * Generated once when the entity is constructed, so each instance has its own id and callers
     * cannot supply one.
     */
    private val priority: String = UniqueIdGenerator.newUniqueId()

    override val layoutName: String get() = path

    override val uniqueIdString: String get() = priority

    override val extraConfig: PlayerListener? get() = playListener

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        // 这里需要设置监听
        return GlobalHeadlineEffectView(ctx, attrs, defStyleAttr).apply {
            // The qualified this is required because a bare this inside apply refers to the view.
            // The listener may be null.
            this.headlineOpListener = this@GlobalHeadlineEffectEntity.headlineOpListener
        }
    }
}
