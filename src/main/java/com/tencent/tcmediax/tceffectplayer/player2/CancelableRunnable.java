/*
 * Abstract Runnable with a public cancelled flag for callers or subclasses to check, and a
 * toString that prints its identity hash and that flag.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;

/**
 * 可取消Runnable
 */
public abstract class CancelableRunnable implements Runnable {
    public boolean cancelled;

    @Override
    public String toString() {
        return TextBuilder.createBuilder("CancelableRunnable@").append(Integer.toHexString(hashCode()))
                .append("[").append(cancelled).append("]").toString();
    }
}
