/*
 * Forwards a switch change, together with its list item, to the adapter's callback, but only when
 * fromUser is true.
 */
package app.ui.switchitem

import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem

class SwitchChangeListener(
    val adapter: SwitchItemAdapter,
    val item: CommonBottomListItem<*>
) : SwitchButton.OnCheckChangedListener {

    override fun onChecked(checked: Boolean, fromUser: Boolean) {
        if (fromUser) {
            // The safe call makes this a no-op when the adapter was built with a null callback.
            adapter.checkChangedCallback?.invoke(checked, item)
        }
    }
}
