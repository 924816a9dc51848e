package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.weparty.profile.data.Constellation
import com.lanlatix.weparty.profile.userprofile.dialog.ConstellationSelectCallback

/**
 * 星座选择回调处理器类
 * 用于处理用户选择星座后的逻辑
 */
class ConstellationSelectionHandler(
    private val activity: EditProfileActivity
) : ConstellationSelectCallback {

    /**
     * 当用户选择星座后触发
     * @param constellation 用户选择的星座枚举值
     */
    override fun onConstellationSelected(constellation: Constellation) {
        // 更新选中的星座值
        activity.selectedConstellation = constellation

        // 更新 UI 显示
        activity.binding.constellationText.text = constellation.displayName

    }
}
