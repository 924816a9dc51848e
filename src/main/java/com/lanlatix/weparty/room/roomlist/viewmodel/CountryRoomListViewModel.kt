package com.lanlatix.weparty.room.roomlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.room.api.RoomHttpApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.data.RoomListType
import kotlinx.coroutines.launch
import room.notify.DiffItem
import room.notify.RoomListItemData

/** One page of a country's rooms, as room list rows. */
class CountryRoomPage(val items: List<DiffItem>)

/**
 * The rooms of one country, page by page (the popular order, filtered by the country code; ""
 * asks for every country). Each result carries the code it was asked for, so a list shown for
 * another country ignores it.
 */
class CountryRoomListViewModel : BaseViewModel() {
    private val roomHttpService by lazy {
        App.instance.networkService.getService(RoomHttpApi::class.java)
    }

    val roomListResult = MutableLiveData<Pair<String, Result2<CountryRoomPage>>>()

    /** Where the next page of each country starts, as the server last answered. */
    private val nextOffsets = HashMap<String, Int>()

    fun loadRoomList(refresh: Boolean, countryCode: String) {
        viewModelScope.launch {
            val offset = if (refresh) 0 else nextOffsets[countryCode] ?: 0
            val result = roomHttpService.getRoomList(
                RoomListType.Popular.value,
                offset,
                PAGE_SIZE,
                country = countryCode,
            )
            val page: Result2<CountryRoomPage> = when (result) {
                is Result2.Failed -> result
                is Result2.Success -> {
                    val res = result.data.data
                    if (res == null) {
                        Result2.Failed(CommonDataNullError())
                    } else {
                        nextOffsets[countryCode] = res.nextOffset
                        Result2.Success(CountryRoomPage(res.pageRoomInfos.map { RoomListItemData(it) }))
                    }
                }
            }
            roomListResult.value = countryCode to page
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
