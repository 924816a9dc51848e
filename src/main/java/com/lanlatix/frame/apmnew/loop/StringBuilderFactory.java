/*
 * Joins prefix, time, suffix and count into a new StringBuilder in that order, so ("t=", 5, " n=",
 * 2) gives "t=5 n=2"; invoke only casts its event to ReflectionTarget.
 */
package com.lanlatix.frame.apmnew.loop;

import util.crash.ReflectionTarget;

import stats.StatListener;

public final class StringBuilderFactory implements StatListener.EventCallback {
    public static StringBuilder buildMessage(String prefix, long currentTime, String suffix, int count) {
        return new StringBuilder(prefix).append(currentTime).append(suffix).append(count);
    }

    @Override
    public void invoke(Object event) {
        ((ReflectionTarget) event).getClass();
    }
}
