/*
 * Separates asking for a room's party activity status from observing it: callers invoke
 * requestStatus with a room id and read Result2 values from getStatusLiveData.
 */
package app.party.status

import androidx.lifecycle.LiveData
import app.common.base.Result2
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo

interface PartyActivityStatusRepo {
    fun requestStatus(roomId: Long)

    fun getStatusLiveData(): LiveData<Result2<PartyActivityStatusInfo>>
}
