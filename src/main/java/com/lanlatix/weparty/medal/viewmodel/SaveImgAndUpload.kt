/*
 * Captures a view into an image file, uploads it through the view model, and posts the outcome to
 * a single-event LiveData as a success flag plus a string. Unlike the album flow, success carries
 * the data of the upload result rather than the local path.
 */
package com.lanlatix.weparty.medal.viewmodel

import android.view.View
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import app.common.base.Result2

class SaveImgAndUpload(private val model: MedalViewModel, private val targetView: View, private val liveData: SingleEventLiveData<Pair<Boolean, String>>) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val imgPath = model.shotViewAndSave(targetView)
        if (imgPath.isNullOrEmpty()) {
            BaseViewModel.bindLiveValue(model, liveData, Pair(false, ""))
            return
        }
        // The upload runs only once a non-empty local path exists.
        val shareImgUrlResult = model.uploadShareImage(imgPath)
        // A Failed result posts false, and only a Success result posts true with its data.
        when (shareImgUrlResult) {
            is Result2.Failed -> {
                BaseViewModel.bindLiveValue(model, liveData, Pair(false, ""))
                return
            }
            is Result2.Success -> {
                BaseViewModel.bindLiveValue(model, liveData, Pair(true, shareImgUrlResult.data))
            }
        }
    }
}
