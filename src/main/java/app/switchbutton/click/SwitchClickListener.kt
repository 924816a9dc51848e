/*
 * Handles taps on a SwitchButton by toggling its checked state, swapping its image and notifying
 * any attached listener.
 */
package app.switchbutton.click

import android.view.View
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton

class SwitchClickListener(val switchButton: SwitchButton) :
    View.OnClickListener {
    // Flips the checked state, updates the image and reports the change as user-initiated
    override fun onClick(v: View?) {
        val checked = switchButton.isChecked
        val newChecked = !checked
        if (checked != newChecked) {
            switchButton.isChecked = newChecked
            // Because !checked equals newChecked, a switch going from checked to unchecked shows
            // uncheckedImageRes.
            switchButton.setImageResource(if (!checked) switchButton.checkedImageRes else switchButton.uncheckedImageRes)
            // The callback is skipped when no listener is set.
            switchButton.onCheckedChangeListener?.onCheckedChanged(newChecked, true)
        }
    }
}
