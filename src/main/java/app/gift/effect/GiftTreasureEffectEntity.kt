/*
 * Describes a treasure-gift headline effect for the dynamic effect queue. It carries the global
 * notify, a layout path, an id, a duration and an optional player listener, and exposes them
 * through the DynamicEffect overrides. It builds a GiftTreasureHeadlineEffectView when a view is
 * needed.
 */
package app.gift.effect

import android.content.Context
import android.util.AttributeSet
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.headline.effect.GiftTreasureHeadlineEffectView
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify

data class GiftTreasureEffectEntity(
    private val path: String = "",
    val notify: TreasureGiftGlobalNotify,
    private val priority: String = UniqueIdGenerator.newUniqueId(),
    private val timeoutMS: Long = 20000,
    private val playListener: PlayerListener?
) : DynamicEffect<EffectView2>() {

    override val layoutName: String get() = path

    /**
     * A new id is drawn for each instance unless one is passed. Because this is a data class,
     * equals and copy include the id, and a copy keeps it.
     */
    override val uniqueIdString: String get() = priority

    /**
     * Defaults to 20000 ms, which is 20 seconds.
     */
    override val durationMillis: Long get() = timeoutMS

    override val extraConfig: PlayerListener? get() = playListener

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return GiftTreasureHeadlineEffectView(ctx, attrs, defStyleAttr)
    }
}
