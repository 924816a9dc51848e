/*
 * Supplies a dynamic effect whose view is an AddPKScoreEffectView given the optional score
 * listener. The layout name is always empty, and each instance takes a fresh id from
 * UniqueIdGenerator, which it reports as its unique id.
 */
package pk.garnobex

import android.content.Context
import android.util.AttributeSet
import app.effect.dynamic.DynamicEffect
import app.effect.dynamic.UniqueIdGenerator
import app.pk.callback.PkTeamListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.pk.effect.AddPKScoreEffectView

class PKScoreEffectProvider(
    val team: PKTeam,
    val score: Long,
    private val scoreListener: PkTeamListener?
) : DynamicEffect<EffectView2>() {
    private val path: String = ""
    /**
     * Generated once per instance, so repeated reads of uniqueIdString return the same value.
     */
    private val priority: String = UniqueIdGenerator.newUniqueId()

    override val layoutName: String
        get() = path

    override val uniqueIdString: String
        get() = priority

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EffectView2 {
        val view = AddPKScoreEffectView(ctx, attrs, defStyleAttr)
        view.addScoreListener = scoreListener
        return view
    }
}
