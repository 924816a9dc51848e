package com.lanlatix.weparty.store.data

import app.common.base.DownloadError as ViewState

class GoodInvalid : ViewState()
