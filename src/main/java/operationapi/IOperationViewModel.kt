package operationapi

import androidx.lifecycle.LiveData

/**
 * Operation view model seen from outside its module: refreshTrigger emits Unit each time the
 * server asks the signed-in user to rate the app.
 */
interface IOperationViewModel {
    val refreshTrigger: LiveData<Unit>
}
