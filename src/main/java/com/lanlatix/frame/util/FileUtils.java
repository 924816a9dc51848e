package com.lanlatix.frame.util;

/**
 * Declares no members yet.
 */
public final class FileUtils {
}
