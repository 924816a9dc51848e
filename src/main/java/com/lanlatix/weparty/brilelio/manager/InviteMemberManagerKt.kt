/*
 * Lazily creates the single shared InviteMemberManager on first use.
 */
package com.lanlatix.weparty.brilelio.manager

val inviteManager by lazy { InviteMemberManager() }
