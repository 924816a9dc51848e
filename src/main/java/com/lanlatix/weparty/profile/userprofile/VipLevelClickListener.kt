/*
 * Opens image selection with "1" and allows GIFs only when the user's SVIP level is at or above
 * FIVE.
 */
package com.lanlatix.weparty.profile.userprofile

import android.view.View
import com.lanlatix.weparty.module.profile.data.VIPLevel

// VIP等级点击事件监听器 (点击时监听)
class VipLevelClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val vipData = activity.userInfo?.sVipLevel ?: 0
        var vipLevel: VIPLevel? = VIPLevel.values().find { it.level == vipData }
        // A missing or unmatched level falls back to ZERO, so GIFs stay off.
        vipLevel = vipLevel ?: VIPLevel.ZERO
        // SVIP 等级不低于 FIVE 时传入 true
        activity.selectImageObserver.selectImage("1", gifOpt = vipLevel.level >= VIPLevel.FIVE.level)
    }
}
