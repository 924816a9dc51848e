/*
 * Action codes, each carrying the string value used for it.
 */
package com.lanlatix.frame.storage.constant

enum class Action(val action: String) {
    MMKV("mmkv")
}
