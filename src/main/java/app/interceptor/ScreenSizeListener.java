/*
 * Keeps AdaptConfig's screen metrics current when the device configuration changes. It refreshes
 * scaledDensity from the system resources and the pixel size from the default display of the
 * application's window service. Low-memory callbacks are ignored.
 */
package app.interceptor;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenSizeListener implements ComponentCallbacks {
    public final AdaptConfig config;
    public final Application app;

    public ScreenSizeListener(AdaptConfig config, Application app) {
        this.config = config;
        this.app = app;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null) {
            // scaledDensity is refreshed only when the new fontScale is positive, while width and
            // height are refreshed for every non-null configuration.
            if (newConfig.fontScale > 0) {
                config.scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
            }
            AdaptConfig config = this.config;
            Application app = this.app;
            // "window" is the value of Context.WINDOW_SERVICE.
            Display defaultDisplay = ((WindowManager) app.getSystemService("window")).getDefaultDisplay();
            int[] size = new int[2];
            DisplayMetrics dm = new DisplayMetrics();
            defaultDisplay.getMetrics(dm);
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
            config.screenWidth = size[0];
            config.screenHeight = size[1];
        }
    }

    @Override
    public final void onLowMemory() {}
}
