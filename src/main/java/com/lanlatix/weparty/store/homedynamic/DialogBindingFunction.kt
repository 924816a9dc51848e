/*
 * Binds the dialog's root view to an AnimLoadingBinding by looking up six required child views by
 * ID, nesting each lookup inside the previous null check. Before each lookup, `id` is set to the
 * ID being looked up. When a lookup returns null, control falls out of the nesting with `id` still
 * naming the missing view, and that ID's resource name goes into a NullPointerException.
 * HomeDynamicReviewDialog passes this object to viewBinding, so a layout without any of these
 * views fails when the binding is first read.
 */
package com.lanlatix.weparty.store.homedynamic

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ViewBindings.ViewFinder
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.store.R
import com.qmuiteam.qmui.widget.QMUILoadingView
import app.ui.binding11.AnimLoadingBinding

internal object DialogBindingFunction : (View) -> AnimLoadingBinding {
    override fun invoke(view: View): AnimLoadingBinding {
        // `id` changes only just before a lookup, so after a miss it holds the first absent view's
        // ID; if iv_close is missing, the throw reports R.id.iv_close and the later lookups never
        // run.
        var id = R.id.cl_use
        val view1 = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
        if (view1 != null) {
            id = R.id.cover_board_anim
            val view2 = ViewFinder.findChildViewById(id, view) as WeAnimView?
            if (view2 != null) {
                id = R.id.enter_anim
                val view3 = ViewFinder.findChildViewById(id, view) as WeAnimView?
                if (view3 != null) {
                    id = R.id.iv_close
                    val view4 = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
                    if (view4 != null) {
                        id = R.id.tv_use
                        val view5 = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                        if (view5 != null) {
                            id = R.id.v_loading
                            val view6 = ViewFinder.findChildViewById(id, view) as QMUILoadingView?
                            if (view6 != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // ConstraintLayout, so a root of another type raises
                                // ClassCastException instead of the missing-view error.
                                return AnimLoadingBinding(
                                    view as ConstraintLayout,
                                    view1,
                                    view2,
                                    view3,
                                    view4,
                                    view5,
                                    view6,
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full name, which makes the message
        // readable.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
