/*
 * Builds ids from one shared counter, zero-padded after a fixed prefix.
 */
package app.effect.dynamic

import java.util.Locale

/**
 * 唯一ID生成器
 */
object UniqueIdGenerator {

    @JvmField
    var counter = 0

    /**
     * 不会重复的唯一ID
     */
    fun newUniqueId(): String = "zzzzzzzzzz${nextCounterString()}"

    /**
     * 获取下一个计数器字符串
     */
    @Synchronized
    fun nextCounterString(): String {
        // Counter 42 yields "0000000042" and becomes 43; longer numbers are not truncated.
        return String.format(Locale.ENGLISH, "%010d", counter++)
    }
}
