/*
 * On tap, asks selectImageObserver for a video, passing no clip parameters, unlike the cover image
 * pick.
 */
package com.lanlatix.weparty.gift

import android.view.View
import com.lanlatix.weparty.imageselect.model.MediaType

class CustomGiftVideoPickListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.selectImageObserver.selectImage(clipParamData = null, mediaType = MediaType.VIDEO)
    }
}
