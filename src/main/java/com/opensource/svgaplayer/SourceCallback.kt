/*
 * Receives a source string, such as an address or asset name.
 */
package com.opensource.svgaplayer

interface SourceCallback {
    fun onSource(source: String)
}
