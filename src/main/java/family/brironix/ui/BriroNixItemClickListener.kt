/*
 * Row tap handler that passes the bound item to the binder's listener unless that item is
 * completed.
 */
package family.brironix.ui

import android.view.View
import app.brironix.item.BriroNixListData
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus

class BriroNixItemClickListener(private val item: BriroNixListData, private val binder: BriroNixItemBinder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Compares the raw status value; completed items are ignored, matching the binder hiding
        // their select mark.
        if (item.briroNix.status != BriroNixStatus.Completed.status) {
            binder.listener.onBriroNixClick(item)
        }
    }
}
