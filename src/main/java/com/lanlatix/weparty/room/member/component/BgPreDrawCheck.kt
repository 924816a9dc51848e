/*
 * Acts as a repeated pre-draw check that looks for a background color while comp.bgNeedsUpdate is
 * false. Each call may start one coroutine that samples bitmaps from the render views and sends
 * each derived color, or transparent on error, to callback. inJob and tryCount are refs shared
 * across calls, so there is one scan at a time and the pass count is kept between calls.
 */
package com.lanlatix.weparty.room.member.component

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanlatix.weparty.util.fetchBgBitmap
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import applog.Logger

internal class BgPreDrawCheck(
        private val preDrawView: View,
        private val inJob: Ref.BooleanRef,
        private val comp: BackgroundStyleComp,
        private val view: View,
        private val callback: (Pair<Int, Bitmap?>) -> Unit,
        private val tryCount: Ref.IntRef,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // inJob stops a second scan while one is running. Once the flag is true, calls only report
        // it.
        if (!inJob.element && !comp.bgNeedsUpdate) {
            comp.viewLifecycleOwner.lifecycleScope.launch {
                inJob.element = true
                // The flag can turn true between launch and the coroutine starting, so it is
                // checked again before any work.
                if (comp.bgNeedsUpdate) {
                    inJob.element = false
                    return@launch
                }
                // Keep scanning the render views until a color was applied or 50 passes are used up
                while (true) {
                    for (renderView in collectViews(view)) {
                        // This break only leaves the for loop. The check after the count ends the
                        // while loop.
                        if (comp.bgNeedsUpdate) break
                        fetchBgBitmap(renderView) { bitmap->
                            val baseColor = try {
                                comp.computeBgBaseColor(bitmap)
                            } catch (e: Exception) {
                                Logger.log("BackgroundStyleComp", "suspendFetchBgBaseColor, error:$e, url:${comp.bgUrl}, renderView:$renderView", null)
                                BackgroundStyleComp.transparentColor to null
                            }
                            callback(baseColor)
                            bitmap?.recycle()
                        }
                    }
                    // Counts full passes over all views, not single views. Since the ref outlives
                    // calls, the 50th pass sets the flag even if no color was ever applied.
                    tryCount.element = tryCount.element + 1
                    comp.bgNeedsUpdate = comp.bgNeedsUpdate || tryCount.element >= 50
                    if (comp.bgNeedsUpdate) break
                }
                inJob.element = false
            }
        }
        // Returns the flag as it is now. A coroutine started by this call has not changed it yet.
        return comp.bgNeedsUpdate
    }

    /**
     * The nested render views come first and the target comes last. A target that is not a
     * ViewGroup passes null to collectRenderViews.
     */
    private fun collectViews(target: View) = BackgroundStyleComp.collectRenderViews(target as? ViewGroup)
            .toMutableList()
            .apply { add(target) }
}
