/*
 * Closes the given ImageSelectActivity when the view is clicked.
 */
package com.lanlatix.weparty.imageselect

import android.view.View

class ImageSelectCloseListener(val activity: ImageSelectActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
