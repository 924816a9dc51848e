/*
 * A dynamic effect entry with no data of its own: every property returns an empty string, zero or
 * null. Its only real behavior is building a TCEffectView from the standard Android view
 * constructor arguments.
 */
package effect

import android.content.Context
import android.util.AttributeSet
import app.effect.dynamic.DynamicEffect
import com.lanlatix.frame.effect.error.TCEffectView
import com.lanlatix.frame.effect.view.EffectView
import effectconfig.ExtraConfig

class TCEffectEntity : DynamicEffect() {

    override val uniqueIdString: String get() = ""

    override val layerType: Int get() = 0

    override val durationMs: Long get() = 0

    override val layoutName: String get() = ""

    // 没有可比较的字段，同类型即相等
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TCEffectEntity) return false

        return true
    }

    // 同类型返回相同的哈希值
    override fun hashCode(): Int {
        // Using the class hash keeps hashCode consistent with equals, which treats any two
        // instances as equal.
        return javaClass.hashCode()
    }

    override val extraConfig: ExtraConfig?
        get() = null

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyle: Int): EffectView {
        return TCEffectView(ctx, attrs, defStyle)
    }

    override fun toString(): String {
        // The text is fixed and is not built from any field of this object.
        return "TCEffectEntity(path=null, loop=0, effectUrl=null, mute=false, width=null, height=null, fetchResource=null, priority=null, playListener=null, timeoutMS=0, playNow=false)"
    }
}
