/*
 * Dialog button listener whose onClick ignores its arguments and does nothing.
 */
package apm.test.action

import android.content.DialogInterface

internal class NoopDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // do nothing
    }
}
