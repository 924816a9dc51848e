package com.lanlatix.weparty.brilelio;

import android.view.View;

public final class BrileLioGetRewardsDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // Hands every click straight to BrileLioGetRewardsDialog.consumeClick with the
        // clicked view.
        BrileLioGetRewardsDialog.consumeClick(view);
    }
}
