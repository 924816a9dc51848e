package com.lanlatix.frame.util

/**
 * Loads the app's native libraries by name.
 */
object SoLibraryLoader {
    @JvmStatic
    fun load(libName: String) {
        System.loadLibrary(libName)
    }
}
