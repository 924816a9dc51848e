/*
 * Error type for a missing location; FusedLocationCompactGetLastLocation1 creates one on null.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.base.DownloadError

class LocationNullError : DownloadError()
