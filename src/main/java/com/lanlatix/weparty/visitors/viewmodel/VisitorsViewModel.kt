/*
 * Serves visitor data to observers: each call makes a new single-event LiveData, launches a
 * coroutine in viewModelScope that awaits visitorsManager, and binds the outcome into it. The
 * LiveData is returned at once and filled later, and the coroutine is cancelled if the ViewModel
 * is cleared first.
 */
package com.lanlatix.weparty.visitors.viewmodel

import app.common.base.Result2
import norvovo.visit.VisitInfo
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.weparty.visitors.manager.visitorsManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import controller.VisitorsController

class VisitorsViewModel : BaseViewModel(), VisitorsController {
    override fun getVisitInfo(): SingleEventLiveData<Result2<VisitInfo>> {
        // Each call gets its own LiveData, so an observer sees only the result of the request that
        // returned it.
        val liveData = SingleEventLiveData<Result2<VisitInfo>>()
        viewModelScope.launch {
            // Success and Failed are bound the same way, so errors reach the observer as values
            // and it must check the subtype.
            when (val result = visitorsManager.getVisitInfo()) {
                is Result2.Success -> {
                    this@VisitorsViewModel.bindLiveValue(liveData, result)
                }
                is Result2.Failed -> {
                    this@VisitorsViewModel.bindLiveValue(liveData, result)
                }
            }
        }
        return liveData
    }

    override fun visit(uid: Long): SingleEventLiveData<Result2<Any>> {
        val liveData = SingleEventLiveData<Result2<Any>>()
        viewModelScope.launch {
            when (val result = visitorsManager.getVisitInfoByUid(uid)) {
                is Result2.Success -> {
                    this@VisitorsViewModel.bindLiveValue(liveData, result)
                }

                is Result2.Failed -> {
                    this@VisitorsViewModel.bindLiveValue(liveData, result)
                }
            }
        }
        return liveData
    }
}
