package com.lanlatix.weparty.imageselect.clip

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The crop screen's save: the clipped bitmap is written to the output uri off the main thread
 * (saveBitmapBlock), and loading then carries whether it was saved.
 */
class BitmapViewModel : BaseViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    fun saveBitmap(clipedBitmap: Bitmap, saveTo: Uri) {
        viewModelScope.launch {
            saveBitmapBlock(this@BitmapViewModel, clipedBitmap, saveTo)
        }
    }

    fun setResult(success: Boolean) {
        mutableLoading.value = success
    }
}
