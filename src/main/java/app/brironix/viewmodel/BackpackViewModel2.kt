/*
 * Contract for a view model that exposes wish list and wish state data, takes a nullable room id
 * and can clear the wish.
 */
package app.brironix.viewmodel

import androidx.lifecycle.MutableLiveData

interface BackpackViewModel2 {
    val wishList :MutableLiveData<*>
    val wishState:MutableLiveData<*>
    fun setRoomId(roomId :Long?)
    fun clearWish() 
}
