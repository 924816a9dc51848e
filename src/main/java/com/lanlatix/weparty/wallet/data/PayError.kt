/*
 * A payment failure error that passes its result code through to WalletError.
 */
package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError

class PayError(resultCode: Int) : WalletError(resultCode = resultCode)
