/*
 * Selects a punishment reason by storing its reasonType on the binder's activity, then redraws the
 * whole reasons list so every row rechecks its selection.
 */
package penalty.ui

import android.view.View
import penalty.data.PunishmentReasonItem as PunishmentReason

class PunishmentReasonClickListener(val binder: PunishmentReasonItemBinder, val item: PunishmentReason) : View.OnClickListener {
    override fun onClick(v: View?) {
        binder.activity.punishmentReasonType = item.reasonType
        binder.activity.punishmentReasonsAdapter.notifyDataSetChanged()
    }
}
