/*
 * Contract for exposing a single LiveData whose value type is left open.
 */
package app.family.repo

import androidx.lifecycle.LiveData

interface LiveDataHolder {
    fun getLiveData(): LiveData<*>
}
