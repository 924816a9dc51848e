/*
 * Lists the placement codes shared with the Cocos side, and can map a raw code back to its
 * constant.
 */
package com.lanlatix.weparty.cocosgame.data

enum class CocosViewLocation(val location: Int) {
    CENTER(0), // cocos约定数字0表示居中

    TOP(1), // cocos约定数字1表示居上
    BOTTOM(2), // cocos约定数字2表示居下
    LEFT(4), // cocos约定数字4表示居左
    RIGHT(8), // cocos约定数字8表示居右

    // 对角
    TOP_LEFT(1 + 4), // cocos约定数字1+4表示左上对角
    TOP_RIGHT(1 + 8), // cocos约定数字1+8表示右上对角
    BOTTOM_LEFT(2 + 4), // cocos约定数字2+4表示左下对角
    BOTTOM_RIGHT(2 + 8), // cocos约定数字2+8表示右下对角
    ;

    companion object {
        /**
         * Returns null for a null input and for any code with no matching constant, such as 3 or
         * 12. Otherwise it returns the constant whose location equals the code.
         */
        @JvmStatic
        fun map(integer: Int?): CocosViewLocation? {
            integer ?: return null
            return values().firstOrNull { it.location == integer }
        }
    }
}
