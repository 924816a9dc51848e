/*
 * Opens a reward preview dialog for one GiftItemData when the clicked view belongs to an activity.
 */
package com.lanlatix.weparty.level.adapter

import android.view.View
import viewext.getActivity
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.rewardpreview.RewardPreviewFactory

/**
 * 奖励预览点击监听器
 */
class RewardPreviewClickListener(
    val item: GiftItemData,
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(item) {
            // When no activity is found for the view, the click does nothing.
            val activity = v.getActivity() ?: return
            // The factory is filled from the item's gift fields before createDialog. A null result
            // means no preview is shown.
            val starter = RewardPreviewFactory().apply {
                level = giftRewardLevel
                goodIdLength = goodIdLengthType
                dialogType = giftResourceType
                resourceUrl = giftImg
                dynamicUrl = giftDynamicSource
            }.createDialog()
            starter?.startPreview(activity.supportFragmentManager)
        }
    }
}
