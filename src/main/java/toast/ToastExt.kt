package toast

import androidx.annotation.StringRes
import app.common.base.Result2

/**
 * Toast shortcuts on the text, the string id or the result itself; see ToastUtils.
 */
fun CharSequence?.showToast(duration: Int = 0) = ToastUtils.show(this, duration)

fun @receiver:StringRes Int.showToast(duration: Int = 0) = ToastUtils.show(this, duration)

@JvmName("showToastText")
fun showToast(text: CharSequence?) = ToastUtils.show(text)

/**
 * Shows the error of a failed result; a success shows nothing.
 */
fun Result2<*>?.showError() = ToastUtils.showResult(this)

@JvmName("showErrorOf")
fun showError(result: Result2<*>?) = ToastUtils.showResult(result)

/**
 * Shows the result's message: the error of a failure; a success shows nothing.
 */
fun Result2<*>?.toastResult() = ToastUtils.showResult(this)
