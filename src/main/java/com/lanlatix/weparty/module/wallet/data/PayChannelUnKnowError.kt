/*
 * DownloadError with no message or code, built from DownloadError's defaults.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.base.DownloadError

class PayChannelUnKnowError : DownloadError()
