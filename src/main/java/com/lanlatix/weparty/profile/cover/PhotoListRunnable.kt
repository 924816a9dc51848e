/*
 * Runnable that deletes, one by one, each file path recorded in a photo component's selectedPaths.
 */
package com.lanlatix.weparty.profile.cover

import com.lanlatix.frame.util.DirUtils as FileUtils2

class PhotoListRunnable(val viewComp: ChooseMultiPhotoViewComp) : Runnable {
    override fun run() {
        viewComp.selectedPaths.value.forEach { FileUtils2.deletePath(it) }
    }
}
