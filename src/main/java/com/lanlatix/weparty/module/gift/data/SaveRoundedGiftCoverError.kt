package com.lanlatix.weparty.module.gift.data

import app.common.base.DownloadError

// 保存圆角图片出错
class SaveRoundedGiftCoverError : DownloadError()
