/*
 * Starts a challenge on the tapped waiting PK. WaitingItemAdapter attaches this listener only when
 * its own listener is non-null.
 */
package betting.pk.item

import android.view.View
import tormeren.WaitForPKItemData

class ChallengeClickListener(
    private val adapter: WaitingItemAdapter,
    private val item: WaitForPKItemData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener!!.challenge(item.data)
    }
}
