/*
 * Holds one shared EmotionService, built as an EmotionManager on first read.
 */
package com.lanlatix.weparty.emotion.manager

val emotionManager: EmotionService by lazy { EmotionManager() }
