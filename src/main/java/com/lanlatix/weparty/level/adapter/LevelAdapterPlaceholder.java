/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.lanlatix.weparty.level.adapter;

public final class LevelAdapterPlaceholder {}
