/*
 * Sealed base for invite rows, so its subclasses must share this package and module.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

sealed class InviteMemberItem
