/*
 * Each time run executes, it calls the static showGuide helper on PKMVPHaloDecorView$showMVP$1.
 */
package com.lanlatix.weparty.room.micseat.decor.pk;

public final class PKMVPHaloRunnable implements Runnable {
    @Override
    public final void run() {
        PKMVPHaloDecorView$showMVP$1.invokeSuspend$showGuide();
    }
}
