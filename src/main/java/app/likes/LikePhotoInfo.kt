/*
 * Holds a photo's like count, unread count and liked flag, with equality and hashing over all
 * three fields.
 */
package app.likes

class LikePhotoInfo(likeNum: Long, unreadNum: Long, liked: Boolean) {

    var likeNum: Long
    val unreadNum: Long
    var liked: Boolean

    init {
        this.likeNum = likeNum
        this.unreadNum = unreadNum
        this.liked = liked
    }

    override //获取likeNum，unreadNum，liked的哈希值
    fun hashCode(): Int {
        val prime = 31
        var result = 0
        // 1231 and 1237 are the values Java's Boolean.hashCode gives for true and false.
        result = prime * result + (if (liked) 1231 else 1237)
        // Folds the high 32 bits into the low ones before truncating, as Long.hashCode does; for
        // example, 2^32 hashes to 1.
        result = prime * result + (likeNum xor (likeNum ushr 32)).toInt()
        result = prime * result + (unreadNum xor (unreadNum ushr 32)).toInt()
        return result
    }

    override //比较likeNum，unreadNum，liked
    fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is LikePhotoInfo) {
            return false
        }
        val other = obj as LikePhotoInfo?
        if (liked != other!!.liked) {
            return false
        }
        if (likeNum != other.likeNum) {
            return false
        }
        return if (unreadNum != other.unreadNum) {
            false
        } else true
    }

    override
    fun toString(): String {
        return "LikePhotoInfo(liked=" + liked + ", likeNum=" + likeNum + ", unreadNum=" + unreadNum + ")"
    }
}
