/*
 * Describes one car entrance effect for the dynamic effect system by mapping its constructor
 * values onto DynamicEffect properties and building a CarEffectView. path becomes layoutName,
 * displayOrder becomes layer, extraInfo becomes extraConfig and priority becomes uniqueIdString.
 * The other values are kept as public fields.
 */
package app.welnonia.car

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.callback2.PlayerListener
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.room2.RoomUserEnterAttr
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.module.welnonia.data.CarBannerType
import com.lanlatix.weparty.module.welnonia.effect.CarEffectView
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig

/**
 * priority defaults to UniqueIdGenerator.newUniqueId(), so items built without one take an id from
 * that generator.
 */
class CarEffectItem(
    val path: String,
    val priority: String = UniqueIdGenerator.newUniqueId(),
    val userEnterAttr: RoomUserEnterAttr,
    val animType: EffectAnimType?,
    val label: String? = null,
    val autoPlay: Boolean = false,
    val slot: Int = 0,
    val loop: Boolean = false,
    val bannerType: CarBannerType,
    val extraInfo: PlayerListener? = null,
    val goodsConfig: GoodsExtraConfig? = null,
    val skipIntro: Boolean = false,
    val displayOrder: Int = 0
) : DynamicEffect<EffectView2>(){

    /**
     * Fixed to CENTER_CROP; no constructor parameter changes it.
     */
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    /**
     * Each call returns a new CarEffectView, passing the arguments straight through.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        return CarEffectView(ctx, attrs, defStyleAttr)
    }

    override val layer: Int get() {
        return displayOrder
    }

    override val extraConfig: PlayerListener? get() {
        return extraInfo
    }

    override val layoutName: String get() {
        return path
    }

    override val uniqueIdString: String get() {
        return priority
    }

}
