/*
 * Describes a statistics event in the "music" category, with its action fixed at construction. The
 * ParamBinding fields name the parameters an event can carry. Action, Source and SearchSource
 * supply the string values, and desc holds a readable label.
 */
package com.lanlatix.weparty.module.music.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class MusicStatEvent(
    action: ValueProvider
) : StatisticsEvent("music") {

    companion object {
        /**
         * One mutable value shared by all instances; nothing in this class changes it.
         */
        var sequence: Long = 0
    }

    override val action: ValueProvider = action
    val nameKey = ParamBinding("name")
    val contentKey = ParamBinding("content") //选择内容
    val durationKey = ParamBinding("duration") // 音乐时长
    val sourceKey = ParamBinding("source") // 音乐入口
    val resultKey = ParamBinding("result") // 操作结果
    val errorKey = ParamBinding("error") // 错误码

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐");
    }

    enum class Source(override val value: String, val desc: String) : ValueProvider {
        /**
         * Values are numeric strings, not enum names: MUSIC_GUIDE reports "1".
         */
        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置");
    }

    /**
     * These reuse the strings "1" to "3" that Source also uses, so a value alone does not show
     * which enum produced it.
     */
    enum class SearchSource(override val value: String, val desc: String) : ValueProvider {
        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐"),
        LOCAL_MUSIC("3", "本地音乐");
    }
}
