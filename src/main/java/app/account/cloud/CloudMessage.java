/*
 * Holds one cloud message's type, params, JSON data and command id in public mutable fields.
 */
package app.account.cloud;

import util.BuilderUtil;

import org.json.JSONObject;

public final class CloudMessage {
    public String type;
    public String params;
    public JSONObject data;
    public String commandId;

    @Override
    public final String toString() {
        // Builds e.g. CloudMessage{mParams='p', mType=t, send_time=0, command_id=' before the
        // command id is added; type is unquoted and data is left out.
        StringBuilder sb = new StringBuilder("CloudMessage{mParams='");
        sb.append(params);
        sb.append('\'');
        sb.append(", mType=");
        sb.append(type);
        sb.append(", send_time=");
        sb.append(0);
        sb.append(", command_id='");
        return BuilderUtil.concat(sb, commandId, "'}");
    }
}
