/*
 * DownloadError passing the channel setup response code through as its serverCode.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.base.DownloadError

class PayChannelSetupError(responseCode: Int) : DownloadError(serverCode = responseCode)
