/*
 * On tap, opens the image picker with a clip width equal to half the screen width left after
 * 160dp, converted to dp.
 */
package com.lanlatix.weparty.gift

import android.view.View
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.imageselect.clip.ClipParamData
import com.lanlatix.weparty.imageselect.model.MediaType

class CustomGiftImagePickListener(val activity: CustomGiftActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Example: a 1080px-wide screen at density 3 gives (1080 - 480) / 2 = 300px.
        val width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(160f)) / 2
        // The clip width is passed in dp.
        val density = AppManager.app.resources.displayMetrics.density
        // Rounds to the nearest dp: 300 / 3 + 0.5 = 100.5, truncated to 100.
        val widthDp = (width / density + 0.5f).toInt()
        activity.selectImageObserver.selectImage(clipParamData = ClipParamData(widthDp, 1.0, true), mediaType = MediaType.IMAGE)
    }
}
