/*
 * Chooses the design size that an activity is scaled to and passes it to AdaptUtils.apply. A
 * CustomAdaptable component supplies its own size and axis. When that size is not positive, it
 * falls back to the configured design width or height. Any other component uses the global
 * setting, where DEFAULT_FLAG picks width over height. A design size that is not positive on the
 * chosen path throws IllegalArgumentException.
 */
package app.interceptor;

import app.common.util.Preconditions2;
import app.screen.adapt.CustomAdaptable;

import android.app.Activity;

import com.google.android.gms.internal.location.Ss5sss5s5s_2;

public final class ActivityScreenAdapter implements AdaptStrategy {
    @Override
    public final void adaptActivity(Object componentObj, Activity activity) {
        Ss5sss5s5s_2 config = AdaptConfig.getInstance().rouletteConfig;
        if (componentObj instanceof CustomAdaptable) {
            CustomAdaptable customAdapt = (CustomAdaptable) componentObj;
            Preconditions2.checkNotNull(customAdapt, "customAdapt == null");
            float sizeInDp = customAdapt.getSizeInDp();
            if (sizeInDp <= 0.0F) {
                // No size of its own: fall back to the configured design size
                int designSize;
                // The axis flag decides which configured size is read here and which dimension
                // apply scales by below.
                if (customAdapt.isBaseOnWidth()) {
                    designSize = AdaptConfig.getInstance().designWidthInDp;
                    if (designSize <= 0) {
                        throw new IllegalArgumentException("you must set design_width_in_dp  in your AndroidManifest file");
                    }
                } else {
                    designSize = AdaptConfig.getInstance().designHeightInDp;
                    if (designSize <= 0) {
                        throw new IllegalArgumentException("you must set design_height_in_dp  in your AndroidManifest file");
                    }
                }
                sizeInDp = designSize;
            }
            AdaptUtils.apply(activity, sizeInDp, customAdapt.isBaseOnWidth());
            return;
        }
        componentObj.getClass().getName().concat(" used the global configuration.");
        // A true flag scales by width and a false one by height; for example, a false flag with
        // designHeightInDp 640 calls apply with 640 and false.
        if (AdaptConfig.getInstance().DEFAULT_FLAG) {
            int designWidth = AdaptConfig.getInstance().designWidthInDp;
            if (designWidth <= 0) {
                throw new IllegalArgumentException("you must set design_width_in_dp  in your AndroidManifest file");
            }
            AdaptUtils.apply(activity, designWidth, true);
        } else {
            int designHeight = AdaptConfig.getInstance().designHeightInDp;
            if (designHeight <= 0) {
                throw new IllegalArgumentException("you must set design_height_in_dp  in your AndroidManifest file");
            }
            AdaptUtils.apply(activity, designHeight, false);
        }
    }
}
