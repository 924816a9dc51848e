package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * Shared by the country lists of one host (scoped to it): the country code whose list is to
 * reload from the top; each list reacts only to its own code ("" is the all-countries list).
 */
class RoomListSharedViewModel : BaseViewModel() {
    private val countryRefreshEvent = MutableLiveData<String>()

    fun getCountryRefreshEvent(): LiveData<String> = countryRefreshEvent
}
