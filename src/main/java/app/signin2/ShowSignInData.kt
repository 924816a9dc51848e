/*
 * Carries the sign-in state as plain values: whether to show the entry and the dialog, whether the
 * user signed in, and the rewards list, with equality over all four.
 */
package app.signin2

import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo

class ShowSignInData(
    val showEntry: Boolean,
    val showDialog: Boolean,
    val signedIn: Boolean,
    val rewards: List<DailySignInRewardsInfo>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowSignInData) return false

        if (showEntry != other.showEntry) return false
        if (showDialog != other.showDialog) return false
        if (signedIn != other.signedIn) return false
        // List equality compares elements in order, so the same rewards in another order make the
        // objects unequal.
        if (rewards != other.rewards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = showEntry.hashCode()
        result = 31 * result + showDialog.hashCode()
        result = 31 * result + signedIn.hashCode()
        result = 31 * result + rewards.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels signedIn as isSignIn, the same key that DailySignInRewardsRes uses.
        return "ShowSignInData(" +
                "showEntry=$showEntry, " +
                "showDialog=$showDialog, " +
                "isSignIn=$signedIn, " +
                "rewards=$rewards" +
                ")"
    }
}
