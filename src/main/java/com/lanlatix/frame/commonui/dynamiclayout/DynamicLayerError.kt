/*
 * Common exception base for dynamic layer errors, carrying only a message.
 */
package com.lanlatix.frame.commonui.dynamiclayout

open class DynamicLayerError(message: String) : Exception(message)
