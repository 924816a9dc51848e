/*
 * Adapter that unpacks each SelectPreviewResult delivered by the activity-result API and passes
 * its four fields, in declaration order, to the owning SelectPreviewObserver.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import androidx.activity.result.ActivityResultCallback
import com.lanlatix.weparty.imageselect.SelectPreviewObserver

internal class SelectPreviewResultCallback(
    private val owner: SelectPreviewObserver
) : ActivityResultCallback<SelectPreviewResult> {

    override fun onActivityResult(result: SelectPreviewResult) {
        owner.onSelectPreviewResult(
            result.source,
            result.resultCode,
            result.path,
            result.uri
        )
    }
}
