/*
 * Maps integer codes to the content kind of a dynamic entity.
 */
package com.lanlatix.weparty.gift.data

enum class DynamicEntityType(val type: Int) {
    Text(1),                // 文字
    PictureUrl(2);          // 图片-url

    companion object {
        /**
         * A code with no match returns null; for example, 3 gives null.
         */
        fun fromType(value: Int): DynamicEntityType? = values().firstOrNull { it.type == value }
    }
}
