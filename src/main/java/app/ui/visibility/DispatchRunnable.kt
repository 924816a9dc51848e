package app.ui.visibility

import androidx.media3.ui.s55Ss555S5_2
import com.lanlatix.frame.util.runOnUiThread

/**
 * Type 0 runs the target Runnable through runOnUiThread; any other type starts the target's component.
 */
internal class DispatchRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {

    /**
     * Any type other than 0 must hold an s55Ss555S5_2, or the cast throws ClassCastException.
     */
    override fun run() {
        if (type == 0) {
            target as Runnable
            runOnUiThread(target)
        } else {
            target as s55Ss555S5_2
            target.ss5ss5s.start()
        }
    }
}
