/*
 * DownloadError subclass for emotion downloads that adds no members.
 */
package com.lanlatix.weparty.module.emotion.data

import app.common.base.DownloadError

class EmotionDownloadFailed : DownloadError()
