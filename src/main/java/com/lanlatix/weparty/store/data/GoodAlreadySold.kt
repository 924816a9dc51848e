package com.lanlatix.weparty.store.data

import app.common.base.DownloadError as ViewState

/**
 * Carries no message text, unlike the string-backed error states beside it.
 */
class GoodAlreadySold : ViewState()
