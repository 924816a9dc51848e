/*
 * Describes one SVGA animation to be played as a dynamic effect: where the asset is and how it is
 * referenced, loop count, optional dynamic content, scaling, mute, range, priority id, listener,
 * timeout and a play-now flag. The base class's abstract properties are answered straight from
 * these constructor fields, and createView supplies the concrete view the effect is drawn in.
 * Equality and hashing cover all eleven constructor fields, so two entities count as the same
 * effect only when every setting matches, including the priority id and listener instance.
 */
package svga.effect

import app.lifecycle.EffectRange
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.lanlatix.frame.effect.svga.TaltaTro
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.opensource.svgaplayer.SVGADynamicEntity
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.callback2.PlayerListener

/**
 * The priority default draws a new id from UniqueIdGenerator on each construction, so two entities
 * built with identical arguments but a default priority are never equal.
 */
class SVGAEffectEntity(
    val path: String,
    val pathType: PathType,
    val loop: Int = 0,
    val dynamicEntity: SVGADynamicEntity? = null,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val mute: Boolean = false,
    val range: EffectRange? = null,
    val priority: String = UniqueIdGenerator.newUniqueId(),
    val playListener: PlayerListener? = null,
    val timeoutMS: Long = 15_000L,
    val playNow: Boolean = false
) : DynamicEffect<EffectView2>() {
    /**
     * Path maps to layoutName, priority to uniqueIdString, the listener to extraConfig, the
     * timeout to durationMillis and playNow to isClipped.
     */
    override val layoutName: String get() = path
    override val uniqueIdString: String get() = priority
    override val extraConfig: PlayerListener? get() = playListener
    override val durationMillis: Long get() = timeoutMS
    override val isClipped: Boolean get() = playNow

    /**
     * Builds a TaltaTro with the caller's context, attributes and default style, returned as the
     * EffectView2 type this effect is parameterised with.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return TaltaTro(ctx, attrs, defStyleAttr)
    }

    override fun toString(): String {
        return "SVGAEffectEntity(path=$path, pathType=$pathType, loop=$loop, dynamicEntity=$dynamicEntity, scaleType=$scaleType, mute=$mute, range=$range, priority=$priority, playListener=$playListener, timeoutMS=$timeoutMS, playNow=$playNow)"
    }

    /**
     * dynamicEntity, range and playListener are compared with their own equals, so separate
     * listener instances make otherwise matching entities unequal unless that type defines
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SVGAEffectEntity) return false

        if (path != other.path) return false
        if (pathType != other.pathType) return false
        if (loop != other.loop) return false
        if (dynamicEntity != other.dynamicEntity) return false
        if (scaleType != other.scaleType) return false
        if (mute != other.mute) return false
        if (range != other.range) return false
        if (priority != other.priority) return false
        if (playListener != other.playListener) return false
        if (timeoutMS != other.timeoutMS) return false
        if (playNow != other.playNow) return false

        return true
    }

    /**
     * Folds the same fields in the same order with multiplier 31, so equal entities hash equally;
     * null fields add 0, booleans add 1 or 0, and loop is added as its raw value.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + pathType.hashCode()
        result = 31 * result + loop
        result = 31 * result + (dynamicEntity?.hashCode() ?: 0)
        result = 31 * result + scaleType.hashCode()
        result = 31 * result + (if (mute) 1 else 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + (playListener?.hashCode() ?: 0)
        result = 31 * result + timeoutMS.hashCode()
        result = 31 * result + (if (playNow) 1 else 0)
        return result
    }
}
