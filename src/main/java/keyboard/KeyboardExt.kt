package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * Focuses the view and shows the soft keyboard for it, after delayMillis when given (a view that
 * is not laid out yet cannot take the keyboard).
 */
fun View.showKeyboard(delayMillis: Long = 0L) {
    val show = Runnable {
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
    if (delayMillis > 0) postDelayed(show, delayMillis) else show.run()
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

/**
 * The same calls for callers holding the view.
 */
object KeyboardUtils {
    @JvmStatic
    @JvmOverloads
    fun showKeyboard(view: View, delayMillis: Long = 0L) = view.showKeyboard(delayMillis)

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    @JvmStatic
    @JvmOverloads
    fun showSoftInput(view: View, delayMillis: Long = 0L) = view.showKeyboard(delayMillis)

    @JvmStatic
    fun hideSoftInput(view: View) = view.hideKeyboard()

    @JvmStatic
    fun show(view: View) = view.showKeyboard()

    @JvmStatic
    fun hide(view: View) = view.hideKeyboard()
}
