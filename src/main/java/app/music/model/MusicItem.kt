package app.music.model

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 音乐数据类
 */
data class MusicItem(
    // 基本信息
    @SerializedName("musicId")
    @Must
    var audioId: Long = 0,
    @SerializedName("albumId")
    var albumId: Long = 0,
    @SerializedName("album")
    var album: String = "",
    // 显示名称
    @SerializedName("name")
    @Must
    var title: String = "",
    // 歌手
    @SerializedName("singer")
    var artist: String = "",
    // 播放时长
    @SerializedName("duration")
    @Must
    var duration: Int = 0,
    // 专辑图片是否存在
    var hasAlbumIcon: Boolean = false,
    // 音乐文件路径
    var path: String = "",
    // 音乐地址
    @SerializedName("musicUrl")
    @Must
    var url: String = "",
    // 添加时间
    @SerializedName("time")
    var addTime: Long = 0L,
    // 是否已经添加到playlist
    var added: Boolean = false,
    // 是否正在播放
    var playing: Boolean = false
)
