/*
 * Immutable value holding a room id plus its owner's uid and name.
 */
package com.lanlatix.weparty.brilelio.viewmodel

data class CurrentGuardInfo(
    val roomId: Long,
    val ownerUid: Long,
    val ownerName: String
)
