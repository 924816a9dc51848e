/*
 * Holds a nullable name fixed at construction and a mutable enabled flag that starts false.
 */
package com.lanlatix.frame.util

class CloseableImage(
    @JvmField val name: String?
) {

    @JvmField
    var isEnabled: Boolean = false

}
