/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanlatix.weparty.push;

public final class PushConfig {}
