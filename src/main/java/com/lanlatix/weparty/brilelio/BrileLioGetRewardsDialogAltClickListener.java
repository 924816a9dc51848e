package com.lanlatix.weparty.brilelio;

import android.view.View;

public final class BrileLioGetRewardsDialogAltClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        // Passes each click to BrileLioGetRewardsDialog.consumeTouch, not consumeClick, with
        // the clicked view.
        BrileLioGetRewardsDialog.consumeTouch(view);
    }
}
