/*
 * Builds the portrait upload URL with os, aid and device id query parameters, then posts the JSON
 * payload there and drops any failure.
 */
package com.ralnevan.insight.worker;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PortraitUploadTask implements Runnable {

    public final JSONObject payload;

    public PortraitUploadTask(JSONObject payload) {
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            String uploadUrl = com.ralnevan.insight.CrashEnv.urlConfig.getCrashPortraitUploadUrl();
            StringBuilder sb = new StringBuilder(uploadUrl);
            String aid = com.ralnevan.insight.AppIdentity.getAid();
            sb.append("?os=Android");
            // With no aid, both aid and device_id are left out, which leaves just ?os=Android.
            if (!TextUtils.isEmpty(aid)) {
                StringBuilder aidParam = new StringBuilder("&aid=");
                aidParam.append(aid);
                sb.append(aidParam.toString());
                String deviceId = com.ralnevan.insight.AppIdentity.getDeviceId(aid);
                StringBuilder deviceIdParam = new StringBuilder("&device_id=");
                // An empty device id is sent as a placeholder, so aid 13 with no id yields
                // ?os=Android&aid=13&device_id=null_device_id.
                deviceIdParam.append(TextUtils.isEmpty(deviceId) ? "null_device_id" : deviceId);
                sb.append(deviceIdParam.toString());
            }
            // The payload goes out as its JSON string form.
            Uploader.post(sb.toString(), this.payload.toString());
        } catch (Throwable th) {
            // ignore
        }
    }
}
