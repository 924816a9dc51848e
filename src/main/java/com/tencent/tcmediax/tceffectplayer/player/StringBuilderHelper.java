/*
 * Builds a new StringBuilder holding the player's string form followed by the suffix, and returns
 * it so more can be appended.
 */
package com.tencent.tcmediax.tceffectplayer.player;

public final class StringBuilderHelper {
    public static StringBuilder appendPair(com.tencent.tcmediax.tceffectplayer.player2.AdvMediaPlayer mediaPlayer, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(mediaPlayer);
        return builder.append(suffix);
    }
}
