/*
 * Handles a feature-check callback that switches on crash handling when enabled is true. While
 * holding UncaughtCrashHandler.lock, it wraps the default uncaught-exception handler at most once.
 * If the CrashShield feature is on, it then turns stored crash logs in the main process into one
 * batch of Graph POST requests. That batch runs on CrashShieldConfig's executor before the shield
 * flag is set. A companion helper writes two string-to-int pairs into a map.
 */
package util.crash

import android.util.Log
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import handler.UncaughtCrashHandler
import instrument.CrashLogFilter
import instrument.CrashLogStore
import com.lanlatix.frame.crash.report.CrashReporter
import instrument.InstrumentDataCallback
import listener.StatListener
import org.json.JSONException
import org.json.JSONObject
import sdk.BatchTask
import sdk.CrashShieldConfig
import sdk.ProcessUtils
import sdk.RequestBatch
import shield.CrashShieldFlags
import threads.ThreadCheckState
import util.DataRestrictions
import util.Validator
import java.io.File

class FensaTixSetup : StatListener.Callback, FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Holding the lock makes the installedHandler check and its assignment one step, so
            // two concurrent callbacks cannot both wrap the default handler.
            synchronized(UncaughtCrashHandler.lock) {
                // Setup.install is called only from the main process, while the handler wrapping
                // below runs in any process.
                if (ProcessUtils.isMainProcess()) {
                    UncaughtCrashHandler.Setup.install()
                }

                // A non-null value means an earlier call already wrapped the default handler, so
                // skipping keeps just one wrapper in place.
                if (UncaughtCrashHandler.installedHandler != null) {

                    Log.w("Ss5s5s5S.s5SS55s55", "Already enabled!")
                } else {
                    // The current default handler, which may be null, is passed to the new
                    // handler's constructor.
                    val oldHandler = Thread.getDefaultUncaughtExceptionHandler();
                    UncaughtCrashHandler.installedHandler = UncaughtCrashHandler(oldHandler);
                    Thread.setDefaultUncaughtExceptionHandler(UncaughtCrashHandler.installedHandler);
                }
            }

            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashReporter.enabled = true
                // CrashReporter is enabled in every process. Files are uploaded only from the main
                // process, and only while DataRestrictions reports no restriction.
                if (ProcessUtils.isMainProcess() && !DataRestrictions.isRestricted()) {
                    // A null directory gives an empty array, so the loop is skipped and no batch
                    // is sent.
                    val crashFiles = CrashLogStore.directory()
                        ?.listFiles(CrashLogFilter())
                        ?: arrayOf<File>()

                    val requests = ArrayList<GraphRequest>()
                    for (file in crashFiles) {
                        val instrumentData = InstrumentData.Builder.load(file)
                        // An invalid entry produces no request.
                        if (instrumentData.isValid()) {
                            val params = JSONObject()
                            // A JSONException drops only this file's request, and the loop goes on
                            // to the next file.
                            try {
                                params.put("crash_shield", instrumentData.toString())

                                // Posts with no access token to the path made from the app id, so
                                // an app id of 123 gives "123/instruments".
                                val instrumentUtilityRequest = GraphRequest.newPostRequest(
                                    null,
                                    String.format(
                                        "%s/instruments",
                                        CrashShieldConfig.appId()
                                    ),
                                    params,
                                    InstrumentDataCallback(instrumentData)
                                )

                                requests.add(instrumentUtilityRequest)
                            } catch (e: JSONException) {
                                // ignore
                            }
                        }
                    }
                    // If every file was invalid or failed to serialize, the list is empty and no
                    // batch is built.
                    if (!requests.isEmpty()) {
                        val requestBatch = RequestBatch(requests)
                        Validator.validate(requestBatch)
                        BatchTask(requestBatch).executeOnExecutor(CrashShieldConfig.executor())
                    }
                }
                // The flag is set once this branch finishes, whether or not any request was
                // queued.
                CrashShieldFlags.enabled = true
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadCheckState.state
            }
        }
    }

    override fun invoke(p1: Any?) {
        p1 as AppHolder
    }

    companion object {
        /**
         * Stores firstNumber under firstString and secondNumber under secondString. With equal
         * keys the second write wins, so keys "a" and "a" with 1 and 2 leave {a=2}. Null keys are
         * accepted by this map type.
         */
        @JvmStatic
        fun putIntPairs(
            firstNumber: Int,
            map: HashMap<String?, Int>,
            firstString: String?,
            secondNumber: Int,
            secondString: String?
        ) {
            map[firstString] = firstNumber
            map[secondString] = secondNumber
        }
    }
}
