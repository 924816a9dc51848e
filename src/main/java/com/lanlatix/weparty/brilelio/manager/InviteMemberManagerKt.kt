package com.lanlatix.weparty.brilelio.manager

/**
 * Created lazily on first access and shared after that.
 */
@JvmField
val inviteManager = lazy { InviteMemberManager() }
