/*
 * Handles a tap on a region row's change button by checking the change window and the change quota
 * before anything happens. Both failures show a toast and stop. Otherwise the first and the last
 * allowed change each ask for confirmation in a CommonDialog first. Changes in between call
 * onChangeRegion straight away. Every path reaches the SearchComp through the holder's binder, so
 * a null searchComp there turns the change into a no-op.
 */
package com.lanlatix.weparty.search.adapter.region

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import searchdata.RegionItemData
import resource.ResourceUtils
import toast.ToastUtils
import app.ui.visibility.findActivity

class ChangeRegionClickListener(
    private val viewHolder: ChangeRegionItemViewBinder.ViewHolder,
    private val itemData: RegionItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val regionInfo = itemData.regionInfo

        // endTime must be counted on the same since-boot elapsedRealtime clock for this comparison
        // to mean anything; once it has passed, changing is closed.
        val currentTime = SystemClock.elapsedRealtime()
        if (itemData.endTime < currentTime) {
            ToastUtils.showToast(R.string.profile_change_close_tips, 0)
            return
        }

        val maxCount = itemData.maxCount
        val changedCount = itemData.changedCount
        // A zero or negative maxCount allows no changes at all, and a used-up quota blocks further
        // ones.
        if (maxCount <= 0 || changedCount >= maxCount) {
            ToastUtils.showToast(R.string.profile_change_num_limit_tips, 0)
            return
        }
        // The first check wins when maxCount is 1: changedCount 0 gets this dialog, and the
        // last-change dialog never shows.
        if (changedCount == 0) {
            // 第一次二次确认弹窗
            (viewHolder.binding.root.findActivity() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                CommonDialog.Builder()
                    .positiveColor(CommonThemeColor.WHITE.value)
                    .setImgResId(R.drawable.app_alert_ic)
                    .setImgWidthAndHeight(ScreenUtil.dpToPx(52f), ScreenUtil.dpToPx(52f))
                    .setTitle(ResourceUtils.getString(R.string.profile_change_region_alert_title_1))
                    .setTitleColor(R.color.color_222222)
                    .setContent(ResourceUtils.getString(R.string.profile_change_region_alert_desc_1, regionInfo.region))
                    .onPositive { viewHolder.binder.searchComp?.onChangeRegion(itemData.regionInfo.region) }
                    .setCancelable()
                    .setTouchOutSideCancelable()
                    .build()
                    .show(fm)
            }
            return
        }
        // With maxCount 3, changedCount 0 hits the first dialog, 1 goes straight through, 2 lands
        // here, and 3 was already stopped above.
        if (changedCount == maxCount - 1) {
            // 最后一次二次确认弹窗
            (viewHolder.binding.root.findActivity() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                CommonDialog.Builder()
                    .positiveColor(CommonThemeColor.WHITE.value)
                    .setImgResId(R.drawable.app_alert_ic)
                    .setImgWidthAndHeight(ScreenUtil.dpToPx(52f), ScreenUtil.dpToPx(52f))
                    .setTitle(ResourceUtils.getString(R.string.profile_change_region_alert_title_2))
                    .setTitleColor(R.color.color_222222)
                    .setContent(ResourceUtils.getString(R.string.profile_change_region_alert_desc_2, regionInfo.region))
                    .onPositive { viewHolder.binder.searchComp?.onChangeRegion(itemData.regionInfo.region) }
                    .setCancelable()
                    .setTouchOutSideCancelable()
                    .build()
                    .show(fm)
            }
            return
        }
        // Middle changes need no confirmation.
        viewHolder.binder.searchComp?.onChangeRegion(regionInfo.region)
    }
}
