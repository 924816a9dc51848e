/*
 * Holds one shared directory object per app scene, each built lazily through createScene the first
 * time its Lazy value is read. Kotlin's default lazy is synchronized, so each object is created
 * once even on concurrent first access. createScene checks the name and substitutes "default" if
 * the check fails.
 */
package com.lanlatix.frame.oss.data

object CommonScenes {
    @JvmField
    val profileScene: Lazy<SceneDirectory> = lazy {
        createScene("profile", "\u4e2a\u4eba\u8d44\u6599")
    }

    private val loveHouseScene = lazy {
        createScene("love_house", "\u5c0f\u7a9d")
    }

    /**
     * Reading value triggers chatScene's one-time creation on the first call and returns that same
     * instance afterwards.
     */
    fun getChatScene(): SceneDirectory {
        return chatScene.value
    }

    @JvmField
    val chatScene: Lazy<SceneDirectory> = lazy {
        createScene("chat", "\u804a\u5929")
    }

    private val momentScene = lazy {
        createScene("moment", "\u52a8\u6001")
    }

    // 家族
    @JvmField
    val familyScene: Lazy<SceneDirectory> = lazy {
        createScene("family", "\u5bb6\u65cf")
    }

    private val guildScene = lazy {
        createScene("guild", "\u516c\u4f1a")
    }

    private val auditionScene = lazy {
        createScene("audition", "\u8bd5\u955c")
    }

    @JvmField
    val partyScene: Lazy<SceneDirectory> = lazy {
        createScene("party", "\u6d3e\u5bf9")
    }

    @JvmField
    val roomScene: Lazy<SceneDirectory> = lazy {
        createScene("room", "\u623f\u95f4")
    }

    // 礼物
    @JvmField
    val giftScene: Lazy<SceneDirectory> = lazy {
        createScene("gift", "\u793c\u7269")
    }

    // 主题
    @JvmField
    val themeScene: Lazy<SceneDirectory> = lazy {
        createScene("theme", "\u4e3b\u9898")
    }

    @JvmField
    val medalScene: Lazy<SceneDirectory> = lazy {
        createScene("medal", "\u52cb\u7ae0")
    }

    @JvmField
    val adminScene: Lazy<SceneDirectory> = lazy {
        createScene("admin", "\u7ba1\u7406\u5458")
    }

    @JvmField
    val feedbackScene: Lazy<SceneDirectory> = lazy {
        createScene("feedback", "\u53cd\u9988")
    }

    @JvmField
    val reportScene: Lazy<SceneDirectory> = lazy {
        createScene("report", "\u4e3e\u62a5")
    }

    @JvmField
    val bigSupportInviteScene: Lazy<SceneDirectory> = lazy {
        createScene("big_support_invite", "\u5927\u529b\u652f\u6301\u9080\u8bf7")
    }

    /**
     * A failed name check in createScene builds a separate SceneDirectory("default") rather than
     * this instance. SceneDirectory has no custom equals, so the two compare unequal.
     */
    private val defaultScene: Lazy<SceneDirectory> = lazy {
        createScene("default", "\u9ed8\u8ba4\u573a\u666f")
    }

    // Falls back to the "default" directory when the name is not a valid directory name.
    private fun createScene(dir: String, description: String): SceneDirectory {
        // The name must be 1 to 50 characters of lowercase letters, digits or underscores. For
        // example, "love_house" passes, while "Love-House" fails.
        return if (dir.matches("^[a-z0-9_]{1,50}$".toRegex())) {
            SceneDirectory(dir)
        } else {
            SceneDirectory("default")
        }
    }
}
