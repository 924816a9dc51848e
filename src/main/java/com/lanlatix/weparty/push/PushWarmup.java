/*
 * Offers a static warmUp entry point whose body is empty, so calling it changes nothing.
 */
package com.lanlatix.weparty.push;

public final class PushWarmup {
    public static void warmUp() {}
}
