/*
 * Builds an AnimItemBinding from a dialog's root view by looking up required child views by id in
 * a fixed order. The first lookup that returns null stops the chain and throws, naming that view's
 * resource. MomentReviewDialog passes this object to viewBinding.
 */
package com.lanlatix.weparty.store.momentbackground

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.AnimItemBinding
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.store.R
import ViewBindings.ViewFinder

internal object MomentReviewDialogBinding2 : (View) -> AnimItemBinding {
  override fun invoke(view: View): AnimItemBinding {
    // Holds the id of the view being looked up, reported if it is missing.
    var id = R.id.cl_use
    val cl_use = ViewFinder.findChildViewById(id, view) as ConstraintLayout?
    if (cl_use != null) {
      id = R.id.iv_bg
      val iv_bg = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
      if (iv_bg != null) {
        id = R.id.iv_close
        val iv_close = ViewFinder.findChildViewById(id, view) as ImageView?
        if (iv_close != null) {
          id = R.id.tv_use
          val tv_use = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
          if (tv_use != null) {
            id = R.id.wav_bg
            val wav_bg = ViewFinder.findChildViewById(id, view) as WeAnimView?
            if (wav_bg != null) {
              // The root must itself be a ConstraintLayout, or this cast throws
              // ClassCastException.
              return AnimItemBinding(view as ConstraintLayout, cl_use, iv_close, tv_use, wav_bg)
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; id still holds that view's id. For example, a
    // missing tv_use reports the resource name of R.id.tv_use.
    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
  }
}
