/*
 * Forwards avatar taps to the adapter's dialog as the tapped row's uid, and does nothing while no
 * item is bound.
 */
package rocket.reward.ui

import android.view.View

class UserClickListener(
    private val holder: RocketUserRewardAdapter.UserRewardViewHolder,
    private val adapter: RocketUserRewardAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.item?.let {
            adapter.listener.clickUser(it.data.uid)
        }
    }
}
