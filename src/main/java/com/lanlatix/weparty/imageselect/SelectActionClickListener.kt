/*
 * Click handler whose behaviour depends on type. With 0 it finishes the picker activity with
 * RESULT_OK and its selectedMedia under "select_images". Any other type passes the click on to the
 * target as an OnClickListener.
 */
package com.lanlatix.weparty.imageselect

import android.app.Activity
import android.content.Intent
import android.view.View

class SelectActionClickListener(any: Any?, type: Int) : View.OnClickListener {
    private val target = any
    private val type = type

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as ImageSelectActivity
                val intent = Intent()
                intent.putParcelableArrayListExtra("select_images", target.selectedMedia)
                target.setResult(Activity.RESULT_OK, intent)
                target.finish()
            }

            else -> (target as View.OnClickListener).onClick(v)
        }
    }
}
