/*
 * Runnable that, when run, deletes each path in the activity's selectedImagePaths through
 * DirUtils. It reads the paths at run time, not at construction.
 */
package com.lanlatix.weparty.party.eidt

import com.lanlatix.frame.util.DirUtils

class PartyCoverLoadTask(activity: SelectPartyCoverActivity) : Runnable {

    private val activity: SelectPartyCoverActivity = activity

    override fun run() {
        val imagePaths = activity.selectedImagePaths.value
        for (path in imagePaths) {
            DirUtils.deletePath(path)
        }
    }
}
