/*
 * Cache key built from a source string and a context id, with the hash computed once at
 * construction.
 */
package com.opensource.svgaplayer.control

/*
 * Svga内存缓存的key
 */
class SvgaMemoryCacheKey(val mSourceString: String, val contextId: Int) {

    private var hash: Int

    init {
        // With source hash h and contextId 2, the hash is 31*(31+h)+2, and Int overflow simply
        // wraps.
        hash = 31 + mSourceString.hashCode()
        hash = 31 * hash + contextId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is SvgaMemoryCacheKey) {
            // The hash is compared first as a cheap reject.
            return hash == other.hash && contextId == other.contextId && mSourceString == other.mSourceString
        }
        return false
    }

    override fun hashCode(): Int {
        return hash
    }


    override fun toString(): String {
        return "SVGAMemoryCacheKey(uriString:$mSourceString, contextId:$contextId, hash:$hash)"
    }

    /**
     * Not part of equality or the hash.
     */
    var expireTime: Long = 0
}
