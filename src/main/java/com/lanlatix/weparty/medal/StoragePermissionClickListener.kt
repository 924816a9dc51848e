/*
 * Saves the medal image to the album when storage access is already granted, and otherwise
 * requests it and leaves the outcome to StoragePermissionConsumer.
 */
package com.lanlatix.weparty.medal

import android.Manifest
import android.os.Build
import android.view.View
import com.lanlatix.frame.permission.PermissionUtils

class StoragePermissionClickListener(private val activity: MedalShareActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 请求存储权限
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val hasPermission = PermissionUtils.hasPermissions(activity, *permissions)
        if (hasPermission) {
            // 已有权限，直接保存图片
            activity.saveImageToAlbum()
        } else {
            // 申请权限
            PermissionUtils.with(activity)
                .permissions(*permissions)
                .request(StoragePermissionConsumer(activity))
        }
    }
}
