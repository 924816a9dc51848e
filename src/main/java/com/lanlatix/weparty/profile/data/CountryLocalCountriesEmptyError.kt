/*
 * DownloadError subclass built without a message, so callers can tell it apart only by its type.
 */
package com.lanlatix.weparty.profile.data

import app.common.base.DownloadError

class CountryLocalCountriesEmptyError : DownloadError()
