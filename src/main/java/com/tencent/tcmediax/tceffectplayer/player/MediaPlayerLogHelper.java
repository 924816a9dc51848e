/*
 * Appends a MediaPlayer to the caller's builder, then logs the builder's full text at info level
 * under the given tag.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.media.MediaPlayer;

import com.tencent.tcmediax.utils.Log;

public final class MediaPlayerLogHelper {
    public static void appendPlayerAndLog(StringBuilder builder, MediaPlayer player, String tag) {
        builder.append(player);
        Log.i(tag, builder.toString());
    }
}
