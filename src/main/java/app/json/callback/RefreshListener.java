/*
 * Listener that gets JSON along with a boolean isFullRefresh flag, plus a separate no-argument
 * readiness signal.
 */
package app.json.callback;

import org.json.JSONObject;

/**
 * 刷新监听器接口
 */
public interface RefreshListener {
    void onRefresh(JSONObject json, boolean isFullRefresh);
    void onReady();
}
