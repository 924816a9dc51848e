/*
 * Builds the progress dialog's text binding from its root view, which must be a ConstraintLayout.
 */
package com.lanlatix.frame.commonui.widget

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.TextOnlyBinding3
import com.lanlatix.frame.commonui.R
import com.opensource.svgaplayer.WenextSvgaView
import ViewBindings.ViewFinder

object ProgressDialogBinder : Function1<View, TextOnlyBinding3> {
  public override fun invoke(p1: View): TextOnlyBinding3 {
    val id: Int
    // loading_iv is looked up only to check that it is there. It is not stored in the binding, but
    // if it is missing the bind still fails.
    val view: WenextSvgaView? = ViewFinder.findChildViewById(R.id.loading_iv, p1)
    if (view == null) {
      id = R.id.loading_iv
    } else {
      val view_: AppCompatTextView? = ViewFinder.findChildViewById(R.id.text, p1)
      if (view_ == null) {
        id = R.id.text
      }
      else {
        return TextOnlyBinding3(p1 as ConstraintLayout, view_)
      }
    }
    // The first required id found missing is named in the NullPointerException message.
    val name: String = p1.getResources().getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
