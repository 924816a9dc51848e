/*
 * Once a MediaPlayer is prepared, sets it to loop and starts playback.
 */
package com.lanlatix.weparty.gift;

import android.media.MediaPlayer;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(final MediaPlayer player) {
        int i = CustomGiftActivity.TAB_INDEX;
        // Exceptions from either call are caught and dropped without notice.
        try {
            player.setLooping(true);
            player.start();
        } catch (Exception unused) {
        }
    }
}
