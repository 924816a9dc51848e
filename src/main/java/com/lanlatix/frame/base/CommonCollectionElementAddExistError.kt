package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * The element to add is already in the collection.
 */
class CommonCollectionElementAddExistError : DownloadError()
