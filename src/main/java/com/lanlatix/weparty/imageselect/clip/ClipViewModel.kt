/*
 * Exposes loading as read-only LiveData; only this class can write the backing MutableLiveData.
 */
package com.lanlatix.weparty.imageselect.clip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class ClipViewModel : BaseViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

}
