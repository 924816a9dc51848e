/*
 * Adapts a lambda to a dialog action listener. The lambda runs only when the clicked action ID is
 * the album key.
 */
package app.dialog

import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.party.R

class AlbumActionClickListener(private val action: () -> Unit) : CommonTextActionDialog.ActionListener {

    override fun onActionClick(actionId: Int) {
        // Any other action ID matches no branch and is ignored.
        when(actionId) {
            R.id.key_album -> {
                action()
            }
        }
    }
}
