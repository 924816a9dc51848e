/*
 * Another memberless DownloadError subclass, distinguished by its type alone.
 */
package com.lanlatix.weparty.music.constant

import app.common.base.DownloadError

class MusicNoExistError : DownloadError()
