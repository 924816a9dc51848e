/*
 * Returns the view model stored under a key, or creates one through the factory when the stored
 * entry is missing or of another class. On reuse, a factory that implements OnRequeryFactory is
 * notified. On creation, the factory gets a copy of the extras with the key added, falls back
 * through older create methods, and the result is stored under the key.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import kotlin.reflect.KClass
import viewmodel.ViewModelKeys

class ViewModelProvider(
    val store: ViewModelStore,
    val factory: Factory,
    val extras: CreationExtras
) {
    fun <VM : ViewModel> getViewModel(
        modelClass: KClass<VM>,
        key: String
    ): VM {
        val viewModel = store[key]
        // isInstance is false for null, so an empty slot goes on to creation and the non-null
        // assertion below always holds.
        if (modelClass.isInstance(viewModel)) {
            if (factory is OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as VM
        }
        val extras = MutableExtras(this.extras)
        extras.put(ViewModelKeys.KEY, key)
        // Fall back to the older factory methods when the newer one is not implemented
        val newViewModel = try {
            factory.create(
                modelClass,
                extras
            )
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        store.put(key, newViewModel)
        return newViewModel as VM
    }
}
