/*
 * Bundles a FileCache with an Executor; CacheReadTask reads its fileCache.
 */
package com.opensource.svgaplayer.disk

import java.util.concurrent.Executor

internal class FileCacheConfig(val fileCache: FileCache, val ioExecutor: Executor)
