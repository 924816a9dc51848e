/*
 * Asks inviteService for the invite record list and returns its result unchanged.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

internal suspend fun BigSupportInviteViewModel.fetchRecords() =
    inviteService.fetchInviteRecordList()
