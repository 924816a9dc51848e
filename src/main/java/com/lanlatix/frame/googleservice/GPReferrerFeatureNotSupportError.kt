/*
 * Stateless DownloadError subclass; listeners tell causes apart only by its type.
 */
package com.lanlatix.frame.googleservice

import app.common.base.DownloadError

class GPReferrerFeatureNotSupportError : DownloadError()
