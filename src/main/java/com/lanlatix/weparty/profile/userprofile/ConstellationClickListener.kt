/*
 * Opens the constellation picker, passing the activity's current constellation id in the dialog's
 * arguments and a ConstellationSelectionHandler as its callback. A pick then updates the
 * activity's selected constellation and its label.
 */
package com.lanlatix.weparty.profile.userprofile

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.profile.data.Constellation
import com.lanlatix.weparty.profile.userprofile.dialog.SelectConstellationDialog

/**
 * 星座点击事件监听器
 * 用于处理用户点击星座选择按钮时的操作
 */
class ConstellationClickListener(
    private val activity: EditProfileActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 获取 Activity 实例
        val context = activity

        // 获取当前用户已有的星座值（如果没有，则默认为 Aquarius）
        val selectedId = activity.selectedConstellation?.id ?: Constellation.Aquarius.id

        // 创建回调对象，用处理用户选择星座后的逻辑
        val callback = ConstellationSelectionHandler(activity)

        // 构造传递给对话框的参数
        val bundle = Bundle().apply {
            // The preselected id travels in the arguments under this key. When nothing is chosen
            // yet, the id sent is Aquarius's.
            putInt("key_selected_constellation_id", selectedId)
        }

        // 创建并设置星座选择对话框
        SelectConstellationDialog().apply {
            arguments = bundle
            selectConstellationCallback = callback
        }.show(context.supportFragmentManager, "SelectConstellationDialog")
    }
}
