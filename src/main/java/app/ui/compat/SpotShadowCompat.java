/*
 * Forwards a spot shadow color to a view; this needs API level 28.
 */
package app.ui.compat;

import android.view.View;

public final class SpotShadowCompat {

    public static void setSpotShadowColor(int i, View view) {
        view.setOutlineSpotShadowColor(i);
    }

}
