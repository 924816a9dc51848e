package toast

import androidx.annotation.StringRes
import app.common.base.DownloadError
import app.common.base.Result2

/**
 * Toasts a request's result: the error of a failure; a success shows nothing (ToastUtils.showResult).
 */
@JvmName("showToastOfResult")
fun showToast(result: Result2<*>?) = ToastUtils.showResult(result)

/** Toasts the error's message, or [defaultMsg] when it has none. */
fun showErrorToast(error: DownloadError?, defaultMsg: String?) = ToastUtils.showError(error, defaultMsg)

/** Toasts the error of a failed result; anything else shows nothing. */
fun showFailedToast(result: Result2<*>?) = ToastUtils.showResult(result)

/** Toasts a string resource for [duration] (0 short, 1 long). */
@JvmName("showToastRes")
fun showToast(@StringRes resId: Int, duration: Int) = ToastUtils.show(resId, duration)

/** Toasts the error of a failed result; a success shows nothing (ToastUtils.handleResult). */
fun Result2<*>?.handleResult() = ToastUtils.handleResult(this)
