/*
 * Maps the two client roles to the integer codes 1 and 2.
 */
package com.lanlatix.frame.media.data

enum class ClientRole(val role: Int) {
    CLIENT_ROLE_BROADCASTER(1),
    CLIENT_ROLE_AUDIENCE(2),
}
