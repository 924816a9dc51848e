package com.lanlatix.frame.permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable

/**
 * Asks the user for runtime permissions through a headless fragment of the activity. request
 * emits one value: true when every permission is granted.
 */
class PermissionRequester(activity: FragmentActivity) {

    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val fragment = obtainFragment()
        fragment.request(arrayOf(*permissions)) { granted ->
            if (!emitter.isDisposed) {
                emitter.onNext(granted)
                emitter.onComplete()
            }
        }
    }

    /** One [PermissionResult] per permission, in the order asked. */
    fun requestEach(vararg permissions: String): Observable<PermissionResult> = Observable.create { emitter ->
        obtainFragment().requestEach(arrayOf(*permissions)) { results ->
            if (!emitter.isDisposed) {
                results.forEach(emitter::onNext)
                emitter.onComplete()
            }
        }
    }

    private fun obtainFragment(): PermissionRequestFragment {
        val existing = fragmentManager.findFragmentByTag(TAG) as? PermissionRequestFragment
        if (existing != null) return existing
        return PermissionRequestFragment().also {
            fragmentManager.beginTransaction().add(it, TAG).commitNow()
        }
    }

    class PermissionRequestFragment : Fragment() {
        private val pending = HashMap<Int, (Boolean) -> Unit>()
        private val pendingEach = HashMap<Int, (List<String>) -> Unit>()
        private var nextCode = 1

        fun requestEach(permissions: Array<String>, result: (List<PermissionResult>) -> Unit) {
            val context = context
            val missing = if (context == null) permissions.toList() else permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null || missing.isEmpty()) {
                result(permissions.map { PermissionResult(it, context != null, false) })
                return
            }
            val code = nextCode++ and 0xff
            pendingEach[code] = { granted ->
                result(permissions.map {
                    val ok = it !in missing || granted.contains(it)
                    @Suppress("DEPRECATION")
                    PermissionResult(it, ok, !ok && shouldShowRequestPermissionRationale(it))
                })
            }
            @Suppress("DEPRECATION")
            requestPermissions(missing.toTypedArray(), code)
        }

        fun request(permissions: Array<String>, result: (Boolean) -> Unit) {
            val context = context
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null) {
                result(context != null)
                return
            }
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                result(true)
                return
            }
            val code = nextCode++ and 0xff
            pending[code] = result
            @Suppress("DEPRECATION")
            requestPermissions(missing.toTypedArray(), code)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            pendingEach.remove(requestCode)?.let { each ->
                val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
                each(granted)
                return
            }
            val result = pending.remove(requestCode) ?: return
            result(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"

        /** The value a trigger stream emits to start a request. */
        val TRIGGER = Any()

        /** Asks for [permissions] each time [trigger] emits. */
        fun requestEach(requester: PermissionRequester, trigger: Observable<*>, permissions: Array<String>): Observable<PermissionResult> =
            trigger.flatMap { requester.requestEach(*permissions) }
    }
}

/**
 * The answer for one permission of PermissionRequester.requestEach: [granted], or denied while the
 * system dialog may still be shown again ([permanentlyDenied] is the system's "show rationale" flag,
 * which PermissionUtils reads as "ask again"); denied with neither means "don't ask again".
 */
class PermissionResult(val name: String, val granted: Boolean, val permanentlyDenied: Boolean)
