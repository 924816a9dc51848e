/*
 * Lazily creates one shared CallMatchManager, exposed only as CallMatchService.
 */
package com.lanlatix.weparty.call.match.manager

val callMatchManager: CallMatchService by lazy {
    CallMatchManager()
}
