/*
 * Asks the server to add a partner by uid and returns the outcome through a new single-event
 * LiveData for each call. The HTTP service is built on first use, and the request runs in
 * viewModelScope.
 */
package com.lanlatix.weparty.search.viewmodel

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import http.SearchHttpService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import room.request.UidRequest

class RaldeRexViewModel : BaseViewModel(){
    private val raldeRexHttpService by lazy { App.instance.networkService.create(SearchHttpService::class.java) }
    /**
     * 添加房间帮手搭档
     */
    fun addRaldeRexPartner(uid:Long): SingleEventLiveData<Result2<SocketResponse<Any>>> {
        val data = SingleEventLiveData<Result2<SocketResponse<Any>>>()
        viewModelScope.launch {
            val result = raldeRexHttpService.addRaldeRexPartner(UidRequest(uid))
            data.bindLiveValue(this@RaldeRexViewModel, result)
        }
        // Returned before the request completes, so observers get the value only once
        // bindLiveValue sets it.
        return data
    }
}
