package com.opensource.svgaplayer

interface s5SS55s55_2 {
    /**
     * Receives a source string; how it is resolved is left to the implementer.
     */
    fun onSource(source: String)
}
