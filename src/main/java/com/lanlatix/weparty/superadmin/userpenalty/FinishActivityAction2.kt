/*
 * Closes the penalty activity when invoked. Both penalty callbacks use it for the dialog shown on
 * restricted-target errors.
 */
package com.lanlatix.weparty.superadmin.userpenalty

internal class FinishActivityAction2(private val activity: UserPenaltyActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
