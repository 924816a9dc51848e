/*
 * DownloadError recording a payment response code as its serverCode.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.base.DownloadError

class PayError(responseCode: Int) : DownloadError(serverCode = responseCode)
