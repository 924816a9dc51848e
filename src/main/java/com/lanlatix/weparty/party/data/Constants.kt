package com.lanlatix.weparty.party.data

import base.lazyInit
import com.lanlatix.weparty.App

/**
 * Resolved on first read via the OSS service, then reused.
 */
val PARTY_DIALOG_HEADER_IMAGE by lazyInit { App.app.ossService.getUrl("/big_img/party_activity/party_reward_header_ic.png") }
