package app.invite.reward

import com.lanlatix.weparty.App

/** The big-supporter invite page's pictures, kept on the app's storage service. */
object InviteImages {
    /** The invitation while gift packages are left to give. */
    val BIG_SUPPORT_HAS_GIFT_REWARD_IMAGE: String
        get() = App.instance.ossService.getUrl("/invite/weparty_invite_big_support_has_gift.png")

    /** The invitation once no package is left. */
    val BIG_SUPPORT_REWARD_IMAGE: String
        get() = App.instance.ossService.getUrl("/invite/weparty_invite_big_support.png")
}
