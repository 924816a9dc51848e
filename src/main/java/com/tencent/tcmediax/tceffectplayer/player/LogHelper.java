/*
 * Appends a file container to the caller's builder, then logs the builder's full text at info
 * level under the tag.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.tcmediax.utils.Log;

public final class LogHelper {
    public static void appendAndLog(StringBuilder builder, com.tencent.tcmediax.tceffectplayer.container.FileContainer2 value, String tag) {
        builder.append(value);
        Log.i(tag, builder.toString());
    }
}
