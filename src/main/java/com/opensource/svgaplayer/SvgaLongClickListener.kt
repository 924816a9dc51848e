/*
 * Long-press handler that shows an SVGACheckDialog with the check result of the view's
 * SVGADrawable, but only when both checker options are enabled in the SVGAManager config. It finds
 * the hosting FragmentActivity through the view's context chain.
 */
package com.opensource.svgaplayer

import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.checker.SVGACheckDialog
import com.opensource.svgaplayer.control.SVGAManager

class SvgaLongClickListener(val svgaView: WenextSvgaView): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if(SVGAManager.config.enableSvgaChecker&& SVGAManager.config.enableShowSvgaCheckResult){
            var drawable = svgaView.drawable
            if(drawable is SVGADrawable){
                // Walk up the context wrappers to find the hosting FragmentActivity
                var context = svgaView.context
                var activity: FragmentActivity? = null
                // The loop stops at the first context that is not a wrapper, which leaves activity
                // null and skips the dialog.
                while (context is ContextWrapper){
                    if(context is FragmentActivity){
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if(activity!=null){
                    val dialog:SVGACheckDialog = SVGACheckDialog()
                    dialog.setResult(drawable.videoItem.checkResult)
                    dialog.show(activity.supportFragmentManager,"SVGACheckDialog")
                }
            }
        }
        // Always returns true, so the long press is consumed even when no dialog is shown.
        return true
    }
}
