/*
 * Holds the party dialog header image URL, built by the object storage service through lazyInit.
 */
package com.lanlatix.weparty.party.data

import app.common.base.lazyNone as lazyInit
import com.lanlatix.weparty.App

val partyDialogHeaderImage = lazyInit { App.instance.ossService.getObjectUrl("/big_img/party_activity/party_reward_header_ic.png") }
