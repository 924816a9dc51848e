/*
 * A singleton case of InviteMemberItem that carries no data.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

object InviteMemberEmptyItem : InviteMemberItem()
