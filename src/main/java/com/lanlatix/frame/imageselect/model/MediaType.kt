/*
 * Enumerates which media kinds a selection may include, each with an integer code.
 */
package com.lanlatix.frame.imageselect.model

//选择媒体类型
enum class MediaType(val type: Int) {
    ALL(0),
    IMAGE(1),
    VIDEO(2);

    companion object

}
