/*
 * Initializes the owner's config manager, fetches its config, and when update checking is on, sets
 * MonitorState.initState to 1 or 2 by comparing the stored update version code with the current
 * one. The result is passed to CloseUtils.setState.
 */
package app.startup2;

import app.lifecycle.CloseUtils;
import app.monitor.MonitorState;
import app.showcase.ViewBindings2;

import android.text.TextUtils;

import org.json.JSONObject;

public final class ConfigFetchTask implements Runnable {
    public final SdkConfig owner;
    public ConfigFetchTask(SdkConfig config) {
        this.owner = config;
    }
    @Override
    public final void run() {
        SdkConfig sdkConfig = this.owner;
        sdkConfig.configManager.initParams(false, new ConfigCallback(), sdkConfig.commonConfig.appId);
        // The result is unused, but the call throws NullPointerException when commonConfig is
        // null, so fetchConfig never runs in that case.
        sdkConfig.commonConfig.getClass();
        sdkConfig.configManager.fetchConfig();
        if (sdkConfig.checkUpdateVersion) {
            String updateCode = ViewBindings2.CpShowcaseViewHolder.holder.prefs.getString("update_version_code", null);
            String commonCode = MonitorState.getCommonParams().optString("update_version_code");
            // With no stored code the state is 1 and the current code is saved, so a later run
            // with the same code takes the state 2 branch.
            if (TextUtils.isEmpty(updateCode)) {
                MonitorState.initState = 1;
                ViewBindings2.CpShowcaseViewHolder.holder.prefs.edit().putString("update_version_code", commonCode).apply();
            } else if (TextUtils.equals(updateCode, commonCode)) {
                // The stored code equals the current one.
                MonitorState.initState = 2;
            } else {
                // Codes differ, so performance_modules.start_trace.update_as_first_launch decides.
                // A missing config or level, or a flag of 1, gives state 1 and saves the new code.
                // Otherwise the state is 2 and the old code stays: stored 100, current 101, flag 0
                // gives 2 again on the next run.
                JSONObject config = sdkConfig.configManager.getConfig();
                if (config == null ||
                        (config = config.optJSONObject("performance_modules")) == null ||
                        (config = config.optJSONObject("start_trace")) == null ||
                        config.optInt("update_as_first_launch") == 1) {
                    MonitorState.initState = 1;
                    ViewBindings2.CpShowcaseViewHolder.holder.prefs.edit().putString("update_version_code", commonCode).apply();
                } else {
                    MonitorState.initState = 2;
                }
            }
        }
        // Also runs when checkUpdateVersion is false, passing whatever initState already held.
        CloseUtils.setState(MonitorState.initState, false);
    }
}
