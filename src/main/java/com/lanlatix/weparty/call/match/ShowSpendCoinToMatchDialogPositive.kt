package com.lanlatix.weparty.call.match

/**
 * The spend-coins dialog's confirm: starts a paid match.
 */
class ShowSpendCoinToMatchDialogPositive(private val activity: CallMatchIntentSelectActivity) : () -> Unit {
    override fun invoke() {
        activity.startMatch(true)
    }
}
