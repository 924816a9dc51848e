/*
 * Asks for a share-data refresh by posting Unit to rewardLiveData.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

suspend fun BigSupportInviteViewModel.refreshShareData() {
    rewardLiveData.setLiveValue(Unit, true)
}
