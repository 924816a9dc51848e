/*
 * Source kinds into which a request URI is classified.
 */
package com.opensource.svgaplayer.datasource

enum class SourceUriType {

    SOURCE_TYPE_UNKNOWN,
    SOURCE_TYPE_NETWORK,
    SOURCE_TYPE_LOCAL_FILE,
    SOURCE_TYPE_LOCAL_ASSET,
    SOURCE_TYPE_LOCAL_RESOURCE;
}
