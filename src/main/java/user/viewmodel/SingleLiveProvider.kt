/*
 * Exposes one star-projected MutableLiveData, so setting its value needs a cast.
 */
package user.viewmodel

import androidx.lifecycle.MutableLiveData

interface SingleLiveProvider {
    fun getSingleLiveData(): MutableLiveData<*>
}
