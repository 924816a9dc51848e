/*
 * KeyedCache narrowed to String keys, with File and Void as its other type arguments.
 */
package com.opensource.svgaplayer.disk

import java.io.File

interface KeyedFileCache : KeyedCache<String, File, Void>
