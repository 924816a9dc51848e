/*
 * Acts as the factory passed to viewBindings, turning the dialog's inflated root into an
 * ImageOnlyBinding. It looks up seven child ids in order and stops at the first missing one,
 * throwing a NullPointerException that names that resource. Only after all seven are found does it
 * build the binding from the root and the close image.
 */
package com.lanlatix.weparty.operation.invite

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.binding5.ImageOnlyBinding
import com.lanlatix.weparty.operation.R
import ViewBindings.ViewFinder

internal object InviteRuleBindingFunction : (View) -> ImageOnlyBinding {

  override fun invoke(view: View): ImageOnlyBinding {
    // A view that exists with the right id but the wrong type fails the cast with
    // ClassCastException instead of reaching missingId.
    val clContent = ViewFinder.findChildViewById(R.id.cl_content, view) as ConstraintLayout?
      ?: return missingId(view,R.id.cl_content)
    val flContent = ViewFinder.findChildViewById(R.id.fl_content, view) as FrameLayout?
      ?: return missingId(view,R.id.fl_content)
    val ivClose = ViewFinder.findChildViewById(R.id.iv_close, view) as AppCompatImageView?
      ?: return missingId(view,R.id.iv_close)
    // The four guidelines are looked up only to confirm they exist; none of them is passed to the
    // binding.
    val vBottom = ViewFinder.findChildViewById(R.id.v_bottom, view) as Guideline?
      ?: return missingId(view,R.id.v_bottom)
    val vEnd = ViewFinder.findChildViewById(R.id.v_end, view) as Guideline?
      ?: return missingId(view,R.id.v_end)
    val vStart = ViewFinder.findChildViewById(R.id.v_start, view) as Guideline?
      ?: return missingId(view,R.id.v_start)
    val vTop = ViewFinder.findChildViewById(R.id.v_top, view) as Guideline?
      ?: return missingId(view,R.id.v_top)
    // The root itself must be a ConstraintLayout, or this cast throws.
    return ImageOnlyBinding(view as ConstraintLayout, ivClose)
  }

  /**
   * Returning Nothing lets each call stand on the right of an elvis operator in place of a
   * binding.
   */
  private fun missingId(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
