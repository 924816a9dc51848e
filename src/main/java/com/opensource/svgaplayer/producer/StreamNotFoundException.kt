package com.opensource.svgaplayer.producer

import java.io.IOException

/**
 * A cached stream could not be opened, so the next producer is asked instead.
 */
class StreamNotFoundException(cause: IOException) : RuntimeException(cause)
