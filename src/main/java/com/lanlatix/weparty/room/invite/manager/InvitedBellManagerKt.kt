/*
 * Created on first access and reused afterwards.
 */
package com.lanlatix.weparty.room.invite.manager

internal val invitedBellManager by lazy { InvitedBellManager() }
