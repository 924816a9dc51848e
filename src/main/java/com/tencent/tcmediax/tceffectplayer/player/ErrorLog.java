/*
 * Logs a message prefix followed by a throwable, as an error under a tag.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.tcmediax.utils.Log;

public final class ErrorLog {

    public static void logError(Throwable throwable, String str, Throwable throwable2, String str2) {
        // A null first argument throws NullPointerException here, before anything is logged.
        throwable.getClass();
        Log.e(str2, str + throwable2);
    }
}
