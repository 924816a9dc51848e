/*
 * Maps integer status codes 0 to 4 to constants; getStatusBy scans every constant and returns null
 * when the input is null or matches none.
 */
package com.lanlatix.weparty.norvovo.data

enum class NorvoVoStatus(val status: Int) {
    WAIT(0),
    WAIT_LOCK(1),
    IN_PK(2),
    OVER(3),
    OVER_REWARD(4);

    companion object {
        @JvmStatic
        fun getStatusBy(status: Int?): NorvoVoStatus? {
            return NorvoVoStatus.values().find { item ->
                status?.let {
                    item.status == it
                } ?: false
            }
        }
    }
}
