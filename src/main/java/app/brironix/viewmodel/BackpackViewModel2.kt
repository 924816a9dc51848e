package app.brironix.viewmodel

import androidx.lifecycle.MutableLiveData as s5Ss5S5Ss_2

interface BackpackViewModel2 {
    val wishList :s5Ss5S5Ss_2<*>
    val wishState:s5Ss5S5Ss_2<*>
    /**
     * roomId may be null, so implementations must accept it.
     */
    fun setRoomId(roomId :Long?)
    fun clearWish() 
}
