/*
 * Gson model for a family star entry; avatar and type come through the constructor, while uid,
 * name and contribute come only from JSON keys. matchesContent and equals compare the same five
 * fields.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

class FamilyStarInfo(
    @SerializedName("avatar") val avatar: String,
    @SerializedName("type") val type: Int
) {

    /**
     * The class has no no-arg constructor, so Gson allocates instances without running
     * initializers, and these defaults hold only for objects built in code.
     */
    @SerializedName("uid")
    val uid: Long = 0
    @SerializedName("name")
    val name: String = "no name"
    @SerializedName("contribute")
    private val contribute: Int = 0

    // 是否内容一致
    fun matchesContent(newItem: FamilyStarInfo): Boolean {
        // Private contribute can still be read on newItem because Kotlin checks access per class,
        // not per instance.
        return uid == newItem.uid &&
                name == newItem.name &&
                avatar == newItem.avatar &&
                contribute == newItem.contribute &&
                type == newItem.type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyStarInfo) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (contribute != other.contribute) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + contribute
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "FamilyStarInfo(uid=$uid, name=$name, avatar=$avatar, contribute=$contribute, type=$type)"
    }
}
