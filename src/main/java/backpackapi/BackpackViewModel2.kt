package backpackapi

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2

/**
 * The backpack page's view model as its pages see it: the user's package list (getMyBackpack) and
 * the goods in use (getMyUsingBackpack), with giftSentLiveData raised after each send or use.
 */
interface BackpackViewModel2 {
    val backpackLiveData: MutableLiveData<Result2<Any>>
    val giftSentLiveData: MutableLiveData<Any>

    fun getMyBackpack(scene: Long?)
    fun getMyUsingBackpack()
}
