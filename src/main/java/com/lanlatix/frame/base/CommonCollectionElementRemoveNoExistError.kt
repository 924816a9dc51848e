package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * The element to remove is not in the collection.
 */
class CommonCollectionElementRemoveNoExistError : DownloadError()
