/*
 * Describes one SVGA load by its URI and derives its source type once, in init, from the URI
 * scheme; contextId and loadCount are mutable Ints that start at zero.
 */
package com.opensource.svgaplayer.control

import android.net.Uri
import com.opensource.svgaplayer.datasource.SourceUriType

class SvgaRequest(
        val uri: Uri
) {

    var uriType: SourceUriType = SourceUriType.SOURCE_TYPE_UNKNOWN

    var contextId: Int = 0

    var loadCount: Int = 0

    /**
     * Schemes are compared as exact lowercase strings, so "HTTP" or a null scheme falls to
     * UNKNOWN, and LOCAL_RESOURCE is never chosen here.
     */
    init {
        // Classify the request by the scheme of its URI
        uriType = when {
            ("https" == uri.scheme || "http" == uri.scheme) -> SourceUriType.SOURCE_TYPE_NETWORK
            "asset" == uri.scheme -> SourceUriType.SOURCE_TYPE_LOCAL_ASSET
            "file" == uri.scheme -> SourceUriType.SOURCE_TYPE_LOCAL_FILE
            else -> SourceUriType.SOURCE_TYPE_UNKNOWN
        }
    }

    override fun toString(): String {
        return "SvgaRequest(uri:$uri, uriType:$uriType, contextId:$contextId)"
    }
}
