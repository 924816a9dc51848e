/*
 * Handles the storage permission result by saving the image when it is granted, or else by showing
 * a centred white dialog with the not-granted message and PermissionDialogListener as its
 * listener.
 */
package com.lanlatix.weparty.medal

import android.view.Gravity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import functions.Consumer
import resource.ResourceUtils

class StoragePermissionConsumer(private val activity: MedalShareActivity) : Consumer<Boolean> {
    override fun accept(isGranted: Boolean) {
        if (isGranted) {
            activity.saveImageToAlbum()
        } else {
            // 如果权限被拒绝，显示提示对话框
            // 判断对话框是否存在，存在则先移除
            activity.supportFragmentManager.findFragmentByTag("storage_permission_dialog")?.let {
                activity.supportFragmentManager.beginTransaction().apply {
                    remove(it)
                    SssssSsSss()
                }
            }
            val dialog = CommonDialog.createDialog(
                null, null,
                ResourceUtils.getString(R.string.toast_storage_permission_no_granted),
                Gravity.CENTER, null, PermissionDialogListener(activity), true, null,
                null, true, false, null, false, null, true, CommonThemeColor.WHITE.value,
                0, null, 0, null, 0, 0, false, 0L
            )
            // This tag must match the one looked up above so that the next denial can find and
            // remove this dialog.
            dialog.show(activity.supportFragmentManager, "storage_permission_dialog")
        }
    }
}
