/*
 * Checks and submits the custom gift on tap. It requires a cover and picks an SVGA or MP4 effect
 * by the selected tab. It then shows a loading dialog and passes the view model's upload result to
 * CustomGiftFinishResultHandler.
 */
package com.lanlatix.weparty.gift

import android.view.View
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.weparty.gift.data.CUSTOM_CP_GIFT_DEFAULT_SVGA as customCpGiftDefaultSvga
import com.lanlatix.weparty.gift.data.CUSTOM_GIFT_DEFAULT_SVGA as customGiftDefaultSvga
import toast.ToastUtils

class CustomGiftFinishClickListener(val activity: CustomGiftActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // An existing icon URL or a newly picked local path counts as a cover; with neither, the
        // user is told and nothing is uploaded.
        if (activity.gift.iconUrl.isEmpty() && activity.customIconPath.isEmpty()) {
            ToastUtils.showToast(R.string.gift_please_upload_cover, 0)
            return
        }
        val (videoUrl, svgaUrl, type) = when {
            // With the description tab selected, the bundled default SVGA is sent, chosen by
            // whether the initial gift is a CP gift; otherwise the picked local video path is sent
            // as MP4, even if it is empty.
            activity.binding.descriptionText.isSelected -> {
                val url = when {
                    activity.initialGift?.isCPCustomGift == true -> customCpGiftDefaultSvga
                    else -> customGiftDefaultSvga
                }
                Triple("", url, EffectAnimType.SVGA.type)
            }

            else -> Triple(activity.customVideoPath, "", EffectAnimType.MP4.type)
        }
        activity.showLoadingDialog()

        // An id is sent only when the screen was opened with an initial gift; otherwise null is
        // passed.
        val id = if (activity.initialGift == null) null else activity.gift.id

        // The activity is the lifecycle owner, so results stop arriving once it is destroyed.
        activity.giftViewModel.uploadCustomGift(activity.customIconPath, videoUrl, svgaUrl, type, id)
            .observe(activity) { CustomGiftFinishResultHandler(activity).invoke(it) }
    }
}
