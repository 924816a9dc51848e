package com.lanlatix.weparty.room.guide;

import android.view.View;

public final class BigSupportGuideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the guide singleton; the click has no further effect.
        BigSupportShareGuide guide = BigSupportShareGuide.INSTANCE;
    }
}
