/*
 * Wraps the platform MeasurementManager in suspend functions. Each working call suspends a
 * cancellable coroutine and passes the manager an outcome receiver built from that continuation.
 * The coroutine then resumes with the manager's result, or throws its error. Runnable::run is
 * passed as the executor, so the callback runs on whatever thread the manager delivers it.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresExtension
import androidx.annotation.RequiresPermission
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sealed, so any subclass has to be declared in this package and module.
 */
sealed class MeasurementApi {
    /**
     * Lint's API check is suppressed here, so callers must meet the RequiresExtension condition
     * themselves before constructing this.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    @RequiresExtension(extension = 1000000, version = 5)
    internal class MeasurementApiImpl(context: Context) : MeasurementApi() {
        /**
         * Looked up once at construction. The field is non-null, so a null from getSystemService
         * fails construction here.
         */
        @JvmField
        val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun getMeasurementApiStatus(): Int {
            // Returns the status integer that the manager hands to the receiver's result callback.
            return suspendCancellableCoroutine { cancellableContinuation ->
                manager.getMeasurementApiStatus(
                    Runnable::run,
                    cancellableContinuation.asOutcomeReceiver()
                )
            }
        }

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun registerTrigger(trigger: Uri) {
            // The result value is discarded; the call only waits for success or rethrows the
            // reported error.
            suspendCancellableCoroutine<Any> { cancellableContinuation ->
                manager.registerTrigger(
                    trigger,
                    Runnable::run,
                    cancellableContinuation.asOutcomeReceiver()
                )
            }
        }

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun registerWebSource(webSourceRequest: WebSourceRequest) {
            return suspendCancellableCoroutine {
                WebSourceRequests.prepare()
                // Always ends in a NullPointerException.
                throw NullPointerException()
            }
        }

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun registerSource(uri: Uri, data: InputEvent?) {
            // The input event is passed through unchanged and may be null.
            suspendCancellableCoroutine<Any> { cancellableContinuation ->
                manager.registerSource(
                    uri, data, Runnable::run,
                    cancellableContinuation.asOutcomeReceiver()
                )
            }
        }

        @DoNotInline
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
        suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest) {
            return suspendCancellableCoroutine {
                WebTriggerRequests.prepare()
                // Always ends in a NullPointerException.
                throw NullPointerException()
            }
        }

        /**
         * Unlike the other methods, this one carries no RequiresPermission annotation.
         */
        @DoNotInline
        suspend fun deleteRegistrations(deletionRequests: DeletionRequest) {
            return suspendCancellableCoroutine {
                DeletionRequests.prepare()
                // Always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
