/*
 * Another member-less DownloadError subclass, told apart only by its type.
 */
package com.lanlatix.weparty.module.emotion.data

import app.common.base.DownloadError

class EmotionLocalEmotionsEmptyError() : DownloadError()
