/*
 * Accepts only file names made of "cpu" followed by digits, such as cpu0 or cpu12.
 */
package com.lanlatix.frame.deviceid

import java.io.File
import java.io.FileFilter

/**
 * 一个过滤器FileFilter，用于过滤CPU文件夹中的子文件夹，只获取cpu0、cpu1、cpu2之类的子文件
 */
class CpuDirFilter : FileFilter {

    override fun accept(pathname: File): Boolean {
        val path = pathname.name
        return if (path.startsWith("cpu")) {
            var i = 3
            val length = path.length
            // Checking starts at index 3, so a bare "cpu" passes.
            while (i < length) {
                if (path[i] < '0' || path[i] > '9') {
                    return false
                }
                i++
            }
            true
        } else {
            false
        }
    }
}
