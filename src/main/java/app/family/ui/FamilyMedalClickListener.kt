/*
 * Forwards a tap on a medal item to the adapter's fragment, passing the medal this listener was
 * created with.
 */
package app.family.ui

import android.view.View
import com.lanlatix.weparty.module.family.data.FamilyMedal

class FamilyMedalClickListener(
    private val adapter: FamilyMiniMedalAdapter,
    private val medal: FamilyMedal,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.onFamilyMedalClick(medal)
    }
}
