/*
 * JsonListener whose callback ignores every JSON object it receives.
 */
package app.monitor;

import org.json.JSONObject;

import insight.JsonListener;

public final class NoOpJsonListener implements JsonListener {
    @Override
    public final void onJsonReceived(JSONObject jSONObject) {
    }
}
