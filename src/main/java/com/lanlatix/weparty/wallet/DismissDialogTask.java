/*
 * Runnable that dismisses the dialog it was built with when run, so the dismissal can be posted
 * for later.
 */
package com.lanlatix.weparty.wallet;

import dialog.DialogHolder;

public final class DismissDialogTask implements Runnable {
    public final DialogHolder dialog;

    public DismissDialogTask(DialogHolder dialogHolder) {
        dialog = dialogHolder;
    }

    @Override
    public final void run() {
        int defaultTabIndex = WalletActivity.DEFAULT_TAB_INDEX;
        DialogHolder dialog = this.dialog;
        // When no dialog was supplied, run does nothing rather than throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
