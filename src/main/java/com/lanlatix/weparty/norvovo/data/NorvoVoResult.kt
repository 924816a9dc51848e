/*
 * Maps integer result codes to constants; getResultBy returns null for a null or unmatched code.
 */
package com.lanlatix.weparty.norvovo.data

enum class NorvoVoResult(val result: Int) {
    DRAW(0),
    OWNER(1),
    OTHER(2);

    companion object {
        @JvmStatic
        fun getResultBy(result: Int?) = result?.let {
            values().find { it.result == result }
        }
    }
}
