/*
 * Implementers expose a mutable LiveData carrying DalsaFenNotify values.
 */
package app.lifecycle.provider

import androidx.lifecycle.MutableLiveData
import room.notify.DalsaFenNotify

interface LifecycleProvider {

    val lifecycle: MutableLiveData<DalsaFenNotify>
}
