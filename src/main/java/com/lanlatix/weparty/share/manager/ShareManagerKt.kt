/*
 * Lazily builds one ShareManager on the first call; later calls return that same instance.
 */
package com.lanlatix.weparty.share.manager

private val shareManagerLazy = lazy {
    ShareManager()
}
fun getShareManager(): ShareManagerApi {
    return shareManagerLazy.value
}
