/*
 * Click handler that closes the preview activity with the cancel result code and no data intent.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import android.view.View

class CancelClickListener(
    private val activity: SelectPreviewActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.setResult(SelectPreviewActivity.RESULT_CANCEL)
        activity.finish()
    }
}
