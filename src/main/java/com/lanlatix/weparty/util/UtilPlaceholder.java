/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanlatix.weparty.util;

public final class UtilPlaceholder {
}
