/*
 * Saves a Bitmap as a JPEG to a content Uri and reports true or false through saveResult.
 * saveBitmap starts a coroutine, and doSaveBitmap does the write on the IO dispatcher.
 */
package com.lanlatix.frame.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapViewModel : BaseViewModel() {

    val bitmapLiveData = MutableLiveData<Bitmap>()

    private val mutableSaveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = mutableSaveResult

    fun saveBitmap(bitmap: Bitmap, saveTo: Uri) {
        viewModelScope.launch {
            try {
                val result = doSaveBitmap(bitmap, saveTo)
                mutableSaveResult.value = result
            } catch (e: IOException) {
                mutableSaveResult.value = false
            }
        }
    }

    /**
     * Recycles the bitmap on every path, including failures, so callers must not draw or reuse it
     * after saveBitmap.
     */
    private suspend fun doSaveBitmap(bitmap: Bitmap, saveTo: Uri) = withContext(Dispatcher.io) {
        val contentResolver = AppUtil.getAppContext().contentResolver
        try {
            val openOutputStream = contentResolver.openOutputStream(saveTo)
            // openOutputStream can return null when the provider gives no stream, and that case is
            // reported as a failed save.
            if (openOutputStream == null) {
                bitmap.recycle()
                false
            } else {
                val compressed = openOutputStream.use {
                    // Quality 100 is the highest JPEG setting, and use closes the stream even if
                    // compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                bitmap.recycle()
                compressed
            }
        } catch (e: Exception) {
            bitmap.recycle()
            false
        }
    }
}
