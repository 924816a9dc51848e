package com.lanlatix.weparty.gift

import android.view.View
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.weparty.gift.data.customCpGiftDefaultSvga
import com.lanlatix.weparty.gift.data.customGiftDefaultSvga
import toast.ToastUtils

class CustomGiftFinishClickListener(val activity: CustomGiftActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Either a newly picked cover or the existing icon satisfies the requirement.
        if (activity.customGift.iconUrl.isEmpty() && activity.coverUrl.isEmpty()) {
            ToastUtils.showToast(R.string.gift_please_upload_cover, 0)
            return
        }
        // The SVGA tab uploads a fixed default animation, CP variant for CP gifts; the other tab
        // uploads the picked video as MP4.
        val (videoUrl, svgaUrl, type) = when {
            activity.binding.tabOne.isSelected -> {
                val url = when {
                    activity.customGiftInfo?.isCPCustomGift() == true -> customCpGiftDefaultSvga
                    else -> customGiftDefaultSvga
                }
                Triple("", url.value, EffectAnimType.SVGA.type)
            }

            else -> Triple(activity.videoUrl, "", EffectAnimType.MP4.type)
        }
        activity.showLoadingDialog()

        // Without a GiftInfo this creates a new gift; otherwise the existing id makes it an edit.
        val id = if (activity.customGiftInfo == null) null else activity.customGift.id

        activity.giftViewModel.value.uploadCustomGift(activity.coverUrl, videoUrl, svgaUrl, type, id)
            .observe(activity, CustomGiftActivity.CustomGiftObserver(CustomGiftActivity.FinishClickHandler(activity)))
    }
}
