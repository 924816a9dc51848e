package app.viewmodel2

import androidx.lifecycle.S5s55SsSSS_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.sS5s5Ss5S5_2
import kotlin.reflect.KClass
import viewmodel.ViewModelKeys

class ViewModelProvider(
    val store: ViewModelStore,
    val factory: S5s55SsSSS_2,
    val extras: CreationExtras
) {
    fun <VM : ViewModel> getViewModel(
        modelClass: KClass<VM>,
        key: String
    ): VM {
        // A cached entry is reused only if it is an instance of modelClass. Otherwise a new model
        // is created and replaces it under the same key.
        val viewModel = store[key]
        if (modelClass.isInstance(viewModel)) {
            if (factory is sS5s5Ss5S5_2) {
                factory.SSSsS(viewModel!!)
            }
            return viewModel as VM
        }
        // The extras are copied so that the key is added for this request without touching the
        // shared extras.
        val extras = MutableExtras(this.extras)
        extras.put(ViewModelKeys.KEY, key)
        // Fall back to the older factory methods when the newer one is not implemented
        val newViewModel = try {
            factory.sss55SSsS5(
                modelClass,
                extras
            )
        } catch (e: AbstractMethodError) {
            try {
                factory.s5SS55s55(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.S5sSss5Ss5(modelClass.java)
            }
        }
        store.put(key, newViewModel)
        return newViewModel as VM
    }
}
