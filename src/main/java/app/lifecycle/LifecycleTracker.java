/*
 * Copies activity lifecycle callbacks into EffectRange's static fields: creation arms a new check
 * and records the short component name, start records the started name, and saving state records
 * whether a bundle was given.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import callbacks.BubbleImageLoader;

public final class LifecycleTracker implements BubbleImageLoader {
    @Override
    public final void onActivityCreated(Activity activity) {
        EffectRange.pendingCheck = true;
        // Reset so that a save from an earlier activity does not count for this one.
        EffectRange.savedStateChanged = false;
        EffectRange.currentActivityName = activity.getComponentName().toShortString();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onLowMemory() {}

    @Override
    public final void onActivityStarted(Activity activity) {
        EffectRange.lastActivityName = activity.getComponentName().toShortString();
    }

    @Override
    public final void onActivitySaveInstanceState(Bundle savedInstanceState) {
        EffectRange.hasSavedState = savedInstanceState != null;
        EffectRange.savedStateChanged = true;
    }
}
