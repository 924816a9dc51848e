/*
 * Captures a view into an image file, copies that file into the device album on a thread-pool
 * dispatcher, and reports the outcome through a single-event LiveData as a success flag plus a
 * string. Each step that fails posts false and returns early, so observers get exactly one result
 * per invocation.
 */
package com.lanlatix.weparty.medal.viewmodel

import android.view.View
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DirUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SaveImageToAlbum(private val model: MedalViewModel, private val targetView: View, private val liveData: SingleEventLiveData<Pair<Boolean, String>>) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The screenshot is taken on the caller's context, and a null or empty path means there is
        // no file to copy.
        val imgPath = model.shotViewAndSave(targetView)
        if (imgPath.isNullOrEmpty()) {
            BaseViewModel.bindLiveValue(model, liveData, Pair(false, ""))
            return
        }
        // The album entry is named after the file name with its directory stripped, and a blank
        // name is also treated as failure.
        val imgName = DirUtils.removeDirPath(imgPath)
        if (imgName.isNullOrEmpty()) {
            BaseViewModel.bindLiveValue(model, liveData, Pair(false, ""))
            return
        }
        // The file copy moves off the calling dispatcher, and a null Uri from the copy counts as
        // failure.
        val saved = withContext(Dispatcher.threadPoolDispatcher) {
            SaveImageToAlbumInner(imgPath, imgName).invoke()
        }
        if (saved == null) {
            BaseViewModel.bindLiveValue(model, liveData, Pair(false, ""))
            return
        }
        // On success the posted string is the local screenshot path, not the album Uri.
        BaseViewModel.bindLiveValue(model, liveData, Pair(true, imgPath))
    }
}
