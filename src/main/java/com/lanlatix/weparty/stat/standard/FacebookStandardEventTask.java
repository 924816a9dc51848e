package com.lanlatix.weparty.stat.standard;

import android.os.Bundle;

import com.lanlatix.weparty.module.profile.ProfileModule;
import com.facebook.appevents.AppEventsLogger;

public final class FacebookStandardEventTask implements Runnable {
    @Override
    public final void run() {
        AppEventsLogger logger;
        logger = FacebookStandardStatEvent.logger.getValue();
        logger.logEvent("fb_mobile_d2_retention");
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", "uid");
        bundle.putString("fb_content_id", String.valueOf(ProfileModule.INSTANCE.getSelfUid()));
        // The logger is fetched again from the same lazy value. The bundle built above is
        // passed, so the wishlist event carries the uid parameters.
        logger = FacebookStandardStatEvent.logger.getValue();
        logger.logEvent("fb_mobile_add_to_wishlist", bundle);
    }
}
