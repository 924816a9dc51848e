package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * Shared by the guard treasure dialog and its tab pages: count is the tab to show (1: my treasure,
 * any other value: today's treasure), refreshEvent asks the dialog to close.
 */
class BrileLioDialogViewModel : BaseViewModel() {
    val count = MutableLiveData<Int>()
    val refreshEvent = MutableLiveData<Unit>()
}
