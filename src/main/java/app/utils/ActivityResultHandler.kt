/*
 * Expects an activity result as a Pair of result code and Intent, and forwards it to a
 * CallbackManager under the fixed request code. It then unregisters the shared launcher once and
 * clears it.
 */
package app.utils

import android.content.Intent
import android.util.Pair
import com.facebook.internal.CallbackManagerImpl
import kotlin.jvm.internal.Ref
import com.facebook.CallbackManager
import androidx.activity.result.ActivityResultLauncher

class ActivityResultHandler(
    val callbackManager: CallbackManager?,
    val requestCode: Int,
    val launcherRef: Ref.ObjectRef<ActivityResultLauncher<*>?>
) : androidx.activity.result.ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // A result that isn't a Pair, or a first element that isn't a Number, makes these casts
        // throw.
        val resultPair = result as Pair<*, *>
        // With no manager supplied, a new CallbackManagerImpl receives the result.
        val cm = callbackManager ?: CallbackManagerImpl()
        val responseCode = (resultPair.first as Number).toInt()
        val data = resultPair.second as Intent?
        cm.onActivityResult(requestCode, responseCode, data)

        // Unregister the launcher once the result has been delivered.
        launcherRef.element?.let { launcher ->
            synchronized(launcher) {
                launcher.unregister()
                launcherRef.element = null
            }
        }
    }
}
