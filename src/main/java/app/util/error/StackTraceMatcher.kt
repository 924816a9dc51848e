package app.util.error

/**
 * 调用栈方法名匹配工具。
 *
 * 比对方式为子字符串包含（均转为小写），同时限制遍历深度。
 */
object StackTraceMatcher {

    /**
     * 沿 Throwable 的 cause 链遍历，直到链结束或回到第一个 cause；
     * 若回到第一个 cause，则检查其调用栈顶部（最多 10 帧）是否包含任意一个目标关键字。
     *
     * @param throwable 待检查的异常（取其 cause 链）
     * @param keys      目标关键字
     * @return          若调用栈中存在任意目标关键字子字符串则返回 true
     */
    @JvmStatic
    fun hasKeyInCauseStack(throwable: Throwable, keys: Array<String>): Boolean {
        // Keys are lowercased once up front so each frame needs only one lowercase and a substring
        // test.
        val keysLower = ArrayList<String>(keys.size)
        for (k in keys) {
            keysLower.add(k.lowercase())
        }

        // 遍历 cause 链，链结束时为 null，回到第一个 cause 时停止
        val first: Throwable? = throwable.cause
        var cause: Throwable? = first

        // The loop exits non-null only when the chain cycles back to the first cause; a chain
        // ending in null yields false below.
        while (cause != null) {
            cause = cause.cause
            if (cause === first) break
        }

        // Also covers a throwable with no cause at all.
        if (cause == null) return false

        val stack = cause.stackTrace
        val len = stack.size
        if (len <= 0) return false

        // Only the top frames are scanned, e.g. 25 frames gives limit 10 and 3 frames gives limit
        // 3.
        val limit = if (len > 10) 10 else len
        for (i in 0 until limit) {
            val methodNameLower = stack[i].methodName.lowercase()
            if (keysLower.any { methodNameLower.contains(it) }) {
                return true
            }
        }
        return false
    }
}
