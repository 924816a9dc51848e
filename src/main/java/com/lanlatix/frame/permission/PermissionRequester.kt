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

    private fun obtainFragment(): PermissionRequestFragment {
        val existing = fragmentManager.findFragmentByTag(TAG) as? PermissionRequestFragment
        if (existing != null) return existing
        return PermissionRequestFragment().also {
            fragmentManager.beginTransaction().add(it, TAG).commitNow()
        }
    }

    class PermissionRequestFragment : Fragment() {
        private val pending = HashMap<Int, (Boolean) -> Unit>()
        private var nextCode = 1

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
            val result = pending.remove(requestCode) ?: return
            result(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"
    }
}
