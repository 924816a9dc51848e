/*
 * Inflates a layout without attaching it to the parent, retrying once after
 * ResourceUtils.initResources if the first attempt throws or yields null.
 */
package app.executor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import resource.ResourceUtils;

public final class ViewInflater {
    public static volatile boolean initialized;

    public static final View inflateView(Context context, int i, ViewGroup viewGroup) {
        View view = null;
        try {
            view = LayoutInflater.from(context).inflate(i, viewGroup, false);
        } catch (Exception unused) {
        }
        // On failure, set up the resources and inflate once more
        if (view == null) {
            ResourceUtils.initResources(context);
            // The retry is not guarded, so a second failure propagates to the caller.
            view = LayoutInflater.from(context).inflate(i, viewGroup, false);
        }
        return view;
    }
}
