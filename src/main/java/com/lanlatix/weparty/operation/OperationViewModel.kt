/*
 * Turns operation-manager updates into a LiveData refresh signal. The view model registers itself
 * as a listener when created, pushes Unit into refreshTrigger on every onUpdate, and unregisters
 * in onCleared.
 */
package com.lanlatix.weparty.operation

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.operation.manager.OperationManagerApi
import com.lanlatix.weparty.operation.manager.operationManager
import operationapi.IOperationViewModel

class OperationViewModel : BaseViewModel(), IOperationViewModel, OperationManagerApi.OperationManagerListener {

    private val _refreshTrigger = MutableLiveData<Unit>()
    override val refreshTrigger = _refreshTrigger

    init {
        operationManager.value.addListener(this)
    }

    /**
     * Removing the listener stops the manager from holding and notifying a view model that has
     * already been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        operationManager.value.removeListener(this)
    }

    override fun onUpdate() {
        setLiveValue(_refreshTrigger, Unit, true)
    }
}
