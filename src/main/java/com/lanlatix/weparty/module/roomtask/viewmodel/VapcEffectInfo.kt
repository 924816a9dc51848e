/*
 * Holds an effect's source URL, its cached file, an optional width and height, and its play time
 * in ms; toString prints only the URL and path.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

import com.lanlatix.frame.storage.file.WeFile

data class VapcEffectInfo (
    /** 特效资源 URL **/
    val remoteUrl: String,
    /** 特效缓存文件路径 **/
    val localPath: WeFile,
    /** 素材宽 **/
    val width: Int?,
    /** 素材高 **/
    val height: Int?,
    /** 播放时长, 单位: ms **/
    val duration: Long
) {

    override fun toString(): String {
        return "VapcEffectInfo(url:$remoteUrl, path:$localPath)"
    }
}
