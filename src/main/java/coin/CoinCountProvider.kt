package coin

import androidx.lifecycle.LiveData
import app.common.base.Result2

/**
 * Something that holds the user's coin balance as a live result and can be asked to load it again
 * (the wallet's view model).
 */
interface CoinCountProvider {
    val coinCount: LiveData<Result2<Long>>

    fun getMyCoinCount()
}
