package edittext

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText

/**
 * Debounces taps on the field: a touch that starts within intervalMs of the last accepted one is
 * dropped (with the rest of its gesture), so a double tap does not reopen the keyboard or the
 * selection handles twice.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.bindDebounce(intervalMs: Long) {
    var lastDown = 0L
    var dropping = false
    setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val now = SystemClock.uptimeMillis()
            dropping = lastDown != 0L && now - lastDown < intervalMs
            if (!dropping) lastDown = now
        }
        dropping
    }
}
