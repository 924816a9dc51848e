/*
 * Sends a tap on an operate row to the adapter's fragment, passing the Outcome it was built with.
 */
package app.family.ui

import android.view.View
import app.family.request.Outcome

class FamilyOperateClickListener(
    private val adapter: FamilyOperateAdapter,
    private val item: Outcome,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.onOperateItemClick(item)
    }
}
