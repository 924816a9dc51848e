/*
 * Uses a map of user ids to customer-service flags to show the customer-service entry. When the
 * chat partner is flagged, it also hides the normal chat UI and loads that partner's profile.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

internal class CheckCustomerServiceCallback(
    private val activity: SessionDetailActivity
) : (Map<Long, Boolean>) -> Unit {
    override fun invoke(online: Map<Long, Boolean>) {
        // Ids missing from the map count as false, and so does a false value.
        val isCurrentDot = online[activity.currentUserId] == true
        if (isCurrentDot) {
            activity.binding.csEntry.visibility = View.VISIBLE
        }
        val isTargetDot = online[activity.targetUserId] == true
        if (isTargetDot) {
            activity.binding.csEntry.visibility = View.VISIBLE
            activity.binding.footer.visibility = View.GONE
            activity.binding.contentView.visibility = View.GONE
            // Nothing is fetched when the lazy view model value is null; the observer is bound to
            // the activity's lifecycle.
            activity.profileViewModelLazy.value?.fetchUser(activity.targetUserId)?.observe(activity, OtherCustomerServiceCallback(activity))
        } else if (!activity.isTargetIdZero() && activity.targetUserId != activity.currentUserId) {
            activity.followViewModelLazy.value?.removeFan(activity.targetUserId)
        }
    }
}
