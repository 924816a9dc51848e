package com.lanlatix.weparty.norvovo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.network.model.SocketResponse
import app.pk.api2.PkApi
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.norvovo.data.PKInfoData
import com.lanlatix.weparty.norvovo.data.PKMode
import kotlinx.coroutines.launch

/**
 * The team PK dialog's state, shared by the dialog and its tab pages: the tab to show (a tab type:
 * 0 waiting, 1 in PK, 2 result), the close request, and each page's PK list by its status.
 */
class NorvoVoStateViewModel : BaseViewModel() {

    private val pkApi by lazy { App.instance.networkService.create(PkApi::class.java) }

    val stateLiveData = MutableLiveData<Int>()

    val closeLiveData = SingleEventLiveData<Unit>()

    private val pkLists = HashMap<Int, MutableLiveData<Result2<List<PKInfoData>>>>()

    fun pkListLiveData(status: Int) = pkLists.getOrPut(status) { MutableLiveData() }

    /** Asks the server for the team PKs of [status] (the first page) and posts them, prepared, to its list. */
    fun loadPkList(status: Int) {
        viewModelScope.launch {
            val result = pkApi.getPkInfoList(PKMode.TEAM.ordinal, status, 0, PAGE_SIZE)
            val list = (result as? Result2.Success<SocketResponse<List<PKInfoData>>>)?.data?.data
            if (list == null) {
                pkListLiveData(status).setLiveValue((result as? Result2.Failed) ?: Result2.Success(emptyList()))
                return@launch
            }
            list.forEach { it.initData() }
            pkListLiveData(status).setLiveValue(Result2.Success(list))
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
