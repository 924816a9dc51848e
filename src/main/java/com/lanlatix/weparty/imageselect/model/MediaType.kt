/*
 * Lists the media kinds, each carrying a fixed integer code.
 */
package com.lanlatix.weparty.imageselect.model

/**
 * @Description 媒体类型
 */
enum class MediaType(val type: Int) {
    ALL(0),
    IMAGE(1),
    VIDEO(2);

    companion object
}
