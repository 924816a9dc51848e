// Stand-in for the app's own server: who liked the caller's photo (user/getUserLikePhotoList, the
// app's UserApi.getUserLikePhotoList: currentPage from 1, pageSize -> LikePhotoRecordRes {uid,
// records [{sid, uid, name, url, coverUrl, createTime}]}). The likes are the ones user/likeUserPhoto
// recorded (Account.photoLikers, with the time of each in Account.photoLikeTimes), newest first; a
// row carries the liker's short id, name and avatar, the photo liked (the caller's personal cover,
// else the avatar, as the app sends it with the like) and when the like came (ms). Reading the
// first page makes the likes read (the unread count user/getLikePhotoInfo answers goes to 0).
package stubs.server

import com.google.gson.JsonObject

object PhotoLikeApi {
    private fun str(info: JsonObject?, key: String) = info?.get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    val routes: List<Route> = listOf(
        Route("user/getUserLikePhotoList") { c ->
            val me = c.account()
            val page = (c.p.long("currentPage") ?: 1L).coerceAtLeast(1L)
            val size = (c.p.long("pageSize") ?: 20L).coerceAtLeast(1L)
            val (likes, cover) = synchronized(c.state) {
                if (page == 1L) me.unreadPhotoLikes = 0
                val photo = str(me.profile, "personalCover").ifBlank { str(me.profile, "url") }
                me.photoLikers.reversed().map { it to (me.photoLikeTimes[it] ?: 0L) } to photo
            }
            val records = likes.drop(((page - 1) * size).toInt()).take(size.toInt()).mapNotNull { (uid, time) ->
                val info = c.state.userInfo(uid) ?: return@mapNotNull null
                jsonOf("sid" to (info.get("sid")?.asLong ?: 0L), "uid" to uid, "name" to str(info, "name"),
                    "url" to str(info, "url"), "coverUrl" to cover, "createTime" to time)
            }
            jsonOf("uid" to me.uid, "records" to records)
        },
    )
}
