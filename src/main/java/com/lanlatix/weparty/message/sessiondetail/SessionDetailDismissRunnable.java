/*
 * Runnable that dismisses the dialog held by the given DialogHolder when it runs.
 */
package com.lanlatix.weparty.message.sessiondetail;

public final class SessionDetailDismissRunnable implements Runnable {
    public final SessionDetailDialogs.DialogHolder holder;

    public SessionDetailDismissRunnable(final SessionDetailDialogs.DialogHolder dialogHolder) {
        this.holder = dialogHolder;
    }

    @Override
    public final void run() {
        int state = SessionDetailActivity.DIALOG_STATE;
        SessionDetailDialogs.BaseDialog dialog = this.holder;
        // A null holder turns run into a no-op, so no exception is thrown.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
