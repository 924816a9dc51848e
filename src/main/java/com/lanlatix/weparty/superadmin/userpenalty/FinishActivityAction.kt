/*
 * Closes the penalty activity when invoked. Both penalty callbacks use it as the success dialog's
 * positive action.
 */
package com.lanlatix.weparty.superadmin.userpenalty

internal class FinishActivityAction(private val activity: UserPenaltyActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
