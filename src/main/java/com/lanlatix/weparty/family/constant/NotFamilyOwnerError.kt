/*
 * Defines an error type that is built with DownloadError's no-argument constructor, so it passes
 * no message.
 */
package com.lanlatix.weparty.family.constant

import app.common.base.DownloadError

class NotFamilyOwnerError : DownloadError()
