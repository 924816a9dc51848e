/*
 * Shows and removes one animation view per pair of mic seats inside a ConstraintLayout, each
 * tagged with a key made from the two seat indexes in ascending order, so either argument order
 * finds the same view. showEffect resolves both seat views through the supplied lookup. It then
 * reuses a view already tagged with the pair key or creates one constrained between the two seats,
 * and passes it the URL. removeEffects finds views by the same key, stops them and detaches them.
 * The container and context are held weakly, so once they are collected both methods do nothing.
 */
package app.room.effect

import android.content.Context
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.micseat.BaseRoomSeatView
import java.lang.ref.WeakReference

class MicEffectHolder(
    micContainer: ConstraintLayout,
    /**
     * 申请的动效view尺寸
     */
    private val effectSize: Size,
    private val getMicViewBy: ((MicIndex) -> BaseRoomSeatView?)
) {
    companion object {
        /**
         * The smaller index always comes first: (5, 2) and (2, 5) both give "2_5", and equal
         * indexes such as (3, 3) give "3_3".
         */
        fun pairKey(index0: MicIndex, index1: MicIndex) =
            if (index0.index > index1.index) "${index1.index}_${index0.index}" else "${index0.index}_${index1.index}"
    }

    /**
     * 句柄是弱引用
     */
    private var contextRef = WeakReference<Context>(null)
    private var containerRef = WeakReference<ConstraintLayout>(null)

    /**
     * The property initializers run first and leave empty references, which are replaced here with
     * the constructor's container and its context.
     */
    init {
        containerRef = WeakReference(micContainer)
        contextRef = WeakReference(micContainer.context)
    }

    /**
     * 消失的effect
     */
    fun removeEffects(needDismissEffectViewPairs: List<Pair<MicIndex, MicIndex>>?) {
        // A null or empty list returns at once without touching the container.
        if (needDismissEffectViewPairs.isNullOrEmpty()) {
            return
        }
        needDismissEffectViewPairs.forEach { pair ->
            val pairKey =
                pairKey(pair.first, pair.second)
            // findViewWithTag compares tags with equals, so a freshly built key string matches the
            // stored one; pairs with no view are skipped.
            containerRef.get()?.findViewWithTag<WeAnimView>(pairKey)?.let {
                it.stopPlay()
                it.clearAnimation()
                containerRef.get()?.removeView(it)
            }
        }
    }

    fun showEffect(micIndex1: MicIndex, micIndex2: MicIndex, micCPUrl: String) {
        // If either seat view cannot be resolved, no animation view is created or updated.
        val mic1View = getMicViewBy.invoke(micIndex1) ?: return
        val mic2View = getMicViewBy.invoke(micIndex2) ?: return
        val pairKey =
            pairKey(
                micIndex1,
                micIndex2
            )
        // A view already tagged with this key is reused as is, so its constraints and margin are
        // computed only when it is first created.
        val view = containerRef.get()?.findViewWithTag<WeAnimView>(pairKey) ?: run {
            // This return leaves showEffect itself, not just the run block, so nothing is shown
            // once the context or container is gone.
            val context = contextRef.get() ?: return
            val container = containerRef.get() ?: return
            WeAnimView(context, null).apply {
                //指定tag
                tag = pairKey
                val effectLayoutParams = ConstraintLayout.LayoutParams(
                    effectSize.width,
                    effectSize.height
                )
                // In RTL the start side is on the right, so the seat with the larger left becomes
                // the start anchor; in LTR it is the seat with the smaller left. Equal left values
                // fall to the else branch, anchoring start to mic2View. Top is always aligned to
                // mic1View.
                if (ScreenUtil.isRtlLanguage()) {
                    if (mic1View.left > mic2View.left) {
                        effectLayoutParams.topToTop = mic1View.id
                        effectLayoutParams.startToStart = mic1View.id
                        effectLayoutParams.endToEnd = mic2View.id
                    } else {
                        effectLayoutParams.topToTop = mic1View.id
                        effectLayoutParams.startToStart = mic2View.id
                        effectLayoutParams.endToEnd = mic1View.id
                    }
                } else {
                    if (mic1View.left < mic2View.left) {
                        effectLayoutParams.topToTop = mic1View.id
                        effectLayoutParams.startToStart = mic1View.id
                        effectLayoutParams.endToEnd = mic2View.id
                    } else {
                        effectLayoutParams.topToTop = mic1View.id
                        effectLayoutParams.startToStart = mic2View.id
                        effectLayoutParams.endToEnd = mic1View.id
                    }
                }
                // With base size 100, scale 1.2 and effect height 160, the margin is 30 - 30 = 0;
                // a height of 200 gives 30 - 50 = -20. The second term uses integer division.
                effectLayoutParams.topMargin =
                    (mic1View.getBaseSize() * 0.25f * mic1View.scale).toInt() - (effectSize.height - mic1View.getBaseSize()) / 2
                // The tag is set before the view is attached, so later lookups by pair key find
                // it.
                container.addView(this, effectLayoutParams)
            }
        }

        // Whether reused or new, the view is passed micCPUrl on every call.
        view?.let {
            ViewVisibilityUtils.ensureVisible(it)
            it.setUrl(micCPUrl)
        }

    }
}
