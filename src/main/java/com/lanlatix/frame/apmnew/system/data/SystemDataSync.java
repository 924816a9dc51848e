/*
 * Builds string keys and handles a FeatureManager completion, where a true result switches
 * FensaTixConfig.enabled on; as an event callback it only casts the event to ReflectionTarget.
 */
package com.lanlatix.frame.apmnew.system.data;

import com.facebook.internal.FeatureManager;

import fensatix.FensaTixConfig;

import stats.StatListener;

import util.crash.ReflectionTarget;

public final class SystemDataSync implements StatListener.EventCallback, FeatureManager.Callback {
    /**
     * Concatenates prefixKey, then prefixId, then suffixKey, so (7, "cfg_", "_v") yields
     * "cfg_7_v".
     */
    public static String buildKey(long prefixId, String prefixKey, String suffixKey) {
        return new StringBuilder(prefixKey).append(prefixId).append(suffixKey).toString();
    }

    @Override
    public void onCompleted(boolean newState) {
        // Only a true result changes FensaTixConfig; false never turns it off.
        if (newState) {
            FensaTixConfig.enabled = true;
        } else {
            // Only reads the shared instance
            FensaTixConfig instance = FensaTixConfig.instance;
        }
    }

    @Override
    public void invoke(Object event) {
        ((ReflectionTarget) event).getClass();
    }
}
