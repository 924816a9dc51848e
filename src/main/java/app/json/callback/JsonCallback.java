/*
 * Single-method callback that receives a response as a JSONObject.
 */
package app.json.callback;

import org.json.JSONObject;

/**
 * JSON 回调接口
 */
public interface JsonCallback {
    void onJsonReceived(JSONObject response);
}
