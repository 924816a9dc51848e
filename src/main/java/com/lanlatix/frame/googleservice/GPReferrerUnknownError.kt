/*
 * Stateless DownloadError subclass with no fields; its type alone identifies the failure.
 */
package com.lanlatix.frame.googleservice

import app.common.base.DownloadError

class GPReferrerUnknownError : DownloadError()
