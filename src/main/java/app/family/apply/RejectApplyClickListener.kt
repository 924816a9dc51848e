/*
 * Reject-button click handler that passes its bound apply record to the activity reached through
 * the adapter's opL.
 */
package app.family.apply

import android.view.View
import app.family.model.FamilyApplyRecord

class RejectApplyClickListener(
    val adapter: FamilyJoinApplyAdapter,
    val item: FamilyApplyRecord
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.opL.onRejectFamilyJoinApplyClick(item)
    }
}
