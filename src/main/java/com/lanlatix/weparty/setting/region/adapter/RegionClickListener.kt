/*
 * Handles a tap on a region row by checking two gates before changing anything. The row's end
 * timestamp must not be behind SystemClock.elapsedRealtime(), and the change quota must not be
 * used up; a failed gate shows a toast and stops. A passing tap either shows a confirmation
 * CommonDialog whose confirm action calls onChangeRegionClick, or calls it directly. The holder
 * supplies both the view used to find the hosting activity and the adapter whose activity receives
 * the call.
 */
package com.lanlatix.weparty.setting.region.adapter

import resource.ResourceUtils
import toast.ToastUtils
import UriHelper.ResourceUriUtils
import viewext.getActivity
import android.os.SystemClock
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import app.region.change.ChangeRegionItemData

class RegionClickListener(val holder: RegionAdapter.RegionViewHolder, val item: ChangeRegionItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentElapsedTime = SystemClock.elapsedRealtime()
        // endTs is compared against time since boot; once it is smaller the change window is
        // treated as closed.
        if(item.endTs < currentElapsedTime) {
            ToastUtils.show(R.string.profile_change_close_tips, 0)
            return
        }
        val totalNum = item.totalNum
        val changedNum = item.changedNum
        // Rejects a zero or negative quota as well as an exhausted one. For example, totalNum 3
        // with changedNum 3 stops here.
        if(totalNum <= 0 || changedNum >= totalNum) {
            ToastUtils.show(R.string.profile_change_num_limit_tips, 0)
            return
        }
        val binding = holder.binding
        val adapter = holder.adapter
        val regionInfo = item.region

        // The first and last allowed changes ask for confirmation. With totalNum 3: changedNum 0
        // shows dialog 1, 1 changes directly, and 2 shows dialog 2. With totalNum 1, changedNum 0
        // also equals totalNum - 1, but this branch is tested first, so dialog 1 wins.
        if(changedNum == 0) {
            // If no activity or fragment manager is found, the tap ends silently with no dialog
            // and no change.
            val activity = binding.root.getActivity() ?: return
            val manager = activity.supportFragmentManager ?: return
            CommonDialog.newInstance(
                null,
                ResourceUtils.getString(R.string.profile_change_region_alert_title_1),
                ResourceUtils.getString(R.string.profile_change_region_alert_desc_1, regionInfo.region),
                17,
                null,
                { adapter.activity?.onChangeRegionClick(item.region.region) },
                true,
                null,
                null,
                true,
                false,
                null,
                false,
                null,
                true,
                CommonThemeColor.WHITE.value,
                R.color.color_222222,
                null,
                0,
                ResourceUriUtils.getResourceUri(R.drawable.app_alert_ic),
                ScreenUtil.dpToPx(52f),
                ScreenUtil.dpToPx(52f),
                false,
                0L).show(manager)
        } else if(changedNum == totalNum - 1) {
            val activity = binding.root.getActivity() ?: return
            val manager = activity.supportFragmentManager ?: return
            CommonDialog.newInstance(
                null,
                ResourceUtils.getString(R.string.profile_change_region_alert_title_2),
                ResourceUtils.getString(R.string.profile_change_region_alert_desc_2, regionInfo.region),
                17,
                null,
                { adapter.activity?.onChangeRegionClick(item.region.region) },
                true,
                null,
                null,
                true,
                false,
                null,
                false,
                null,
                true,
                CommonThemeColor.WHITE.value,
                R.color.color_222222,
                null,
                0,
                ResourceUriUtils.getResourceUri(R.drawable.app_alert_ic),
                ScreenUtil.dpToPx(52f),
                ScreenUtil.dpToPx(52f),
                false,
                0L).show(manager)
        } else {
            // Changes between the first and the last skip confirmation and go straight to the
            // activity.
            adapter.activity?.onChangeRegionClick(regionInfo.region)
        }
    }
}
