/*
 * Defines a statistics event in the "music" category: the action is fixed when the event is built,
 * and each named parameter gets its own setter field keyed by a string. The nested enums all
 * implement StatAction and carry string codes. Action names what happened, while Source and
 * SearchSource hold numeric-string codes.
 */
package com.lanlatix.weparty.music.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class MusicStatEvent(override val action: StatAction) : BaseStatEvent("music") {

    companion object {
        /**
         * Lives in the companion object, so every instance shares one value; it starts at 0L.
         */
        var lastEventTime = 0L
    }

    /** name */
    val nameParam = EventValueSetter("name")

    /** content */
    val contentParam = EventValueSetter("content")

    /** duration */
    val durationParam = EventValueSetter("duration")

    /** source */
    val sourceParam = EventValueSetter("source")

    /** result */
    val resultParam = EventValueSetter("result")

    /** error */
    val errorParam = EventValueSetter("error")

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐"),
    }

    /**
     * Source and SearchSource also implement StatAction, so their codes can be used wherever a
     * StatAction is accepted.
     */
    enum class Source(override val value: String, val desc: String) : StatAction {
        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置"),
    }

    enum class SearchSource(override val value: String, val desc: String) : StatAction {
        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐"),
        LOCAL_MUSIC("3", "本地音乐"),
    }
}
