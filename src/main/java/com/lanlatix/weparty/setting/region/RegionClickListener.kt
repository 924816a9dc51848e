/*
 * Click handler for one region row. For a region other than the activity's current one, it shows a
 * centred confirmation dialog naming that region. Confirming asks the activity's view model to
 * change to it.
 */
package com.lanlatix.weparty.setting.region

import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.setting.R
import resource.ResourceUtils

class RegionClickListener(private val activity: OfficialChangeRegionActivity, private val region: String) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Clicking the row of the region already in use does nothing.
        if (activity.currentRegion != region) {

            CommonDialog.newInstance(null, null,
                    ResourceUtils.getString(R.string.setting_change_region_confirm, region), android.view.Gravity.CENTER, null,
                    {
                        activity.viewModel.changeRegion(region)
                    }, true, null, null, true, true, null, false, null, true, CommonThemeColor.WHITE.value,
                    0, null, 0, null, 0, 0, false, 0L).show(activity.supportFragmentManager)

        }
    }

}
