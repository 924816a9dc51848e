/*
 * The key type K applies to apply and keyToFile, while remove and hashKey always take strings.
 */
package com.opensource.svgaplayer.disk

import java.io.File

interface KeyedCache<K, R, I> {
    fun apply(key: K)

    fun remove(key: String)

    fun hashKey(key: String): String

    fun keyToFile(key: K): File
}
