/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanlatix.weparty.visitors.adapter;

public final class AdapterPlaceholder {
}
