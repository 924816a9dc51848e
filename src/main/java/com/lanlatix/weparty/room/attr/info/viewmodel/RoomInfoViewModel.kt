/*
 * A view model whose only state is signal, a LiveData notification with no payload.
 */
package com.lanlatix.weparty.room.attr.info.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class RoomInfoViewModel : BaseViewModel() {
  val signal = MutableLiveData<Unit>()
}
