/*
 * Forwards a tap on a reason row to the binder's callback, passing the item type.
 */
package app.report.ui

import android.view.View
import app.scene.model.ReasonItemData

class ReasonClickListener(val owner: ReportReasonViewBinder, val item: ReasonItemData) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onItemClick?.invoke(item.type)
    }
}
