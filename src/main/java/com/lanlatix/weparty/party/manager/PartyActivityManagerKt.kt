/*
 * Holds one lazily created PartyActivityManager and exposes it only as PartyActivityService.
 */
package com.lanlatix.weparty.party.manager

private val partyActivityManagerInstance by lazy {
    PartyActivityManager()
}

fun partyActivityManager(): PartyActivityService {
    return partyActivityManagerInstance
}
