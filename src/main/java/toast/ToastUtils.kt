package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.common.base.DownloadError
import app.common.base.Result2
import com.lanlatix.frame.aab.AAB
import resource.ResourceUtils

/**
 * 全局 Toast：可在任意线程调用，总在主线程弹出。
 * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). Results and errors show the
 * error's msg; a success or an empty msg shows nothing unless a default text is given.
 */
object ToastUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AAB.context, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(AAB.context, text, duration).show() }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun show(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        show(ResourceUtils.getString(resId), duration)
    }

    @JvmStatic
    fun show(result: Result2<*>?) = showResult(result)

    @JvmStatic
    @JvmOverloads
    fun showToast(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = show(text, duration)

    @JvmStatic
    @JvmOverloads
    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    @JvmStatic
    fun showToast(result: Result2<*>?) = showResult(result)

    /**
     * Shows the error of a failed result; a success shows nothing.
     */
    @JvmStatic
    fun showResult(result: Result2<*>?) {
        if (result is Result2.Failed) {
            showError(result.error)
        }
    }

    @JvmStatic
    fun showError(result: Result2<*>?) = showResult(result)

    /**
     * Shows the error's msg, or defaultMsg when the error has none.
     */
    @JvmStatic
    @JvmOverloads
    fun showError(error: DownloadError?, defaultMsg: String? = null) {
        val msg = error?.msg
        show(if (msg.isNullOrEmpty()) defaultMsg else msg)
    }

    // The same calls under the other names the pages use.

    @JvmStatic
    @JvmOverloads
    fun showShort(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = show(text, duration)

    @JvmStatic
    @JvmOverloads
    fun showShort(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = show(resId, duration)

    @JvmStatic
    fun showRes(@StringRes resId: Int, duration: Int) = show(resId, duration)

    @JvmStatic
    fun showResId(@StringRes resId: Int, duration: Int) = show(resId, duration)

    @JvmStatic
    fun showToastRes(@StringRes resId: Int, duration: Int) = show(resId, duration)

    @JvmStatic
    fun toast(@StringRes resId: Int, duration: Int) = show(resId, duration)

    @JvmStatic
    fun shortToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMsg(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun showFailed(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showFailure(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showFailedResult(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showFailedToast(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showIfFailed(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showRlt(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showResultToast(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showResultError(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun handleResult(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun handle(result: Result2<*>?) = showResult(result)

    @JvmStatic
    fun showErrorToast(result: Result2<*>?) = showResult(result)

    @JvmStatic
    @JvmOverloads
    fun showErrorToast(error: DownloadError?, defaultMsg: String? = null) = showError(error, defaultMsg)
}
