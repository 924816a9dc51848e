/*
 * Stores and checks per-channel share links, builds invite share dialogs, hands out a
 * ShareViewModel per owner, and reports suspicious devices to the server. Each link kind has a
 * Facebook slot and one slot shared by all other channels. Reads of those slots go through
 * getShareText, so a stored link that does not start with the current prefix comes back empty. The
 * device check combines emulator, virtual-apk and attribution flags. The rebate path keeps its
 * progress flags in ShareLocalService, so later calls return early once a rebate was requested or
 * the device was marked invalid.
 */
package com.lanlatix.weparty.share

import util.DirUtils
import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.share.ShareChannelResources
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.ShareManagerImpl
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.share.IShareService
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.module.share.data.ShareUserType
import com.lanlatix.weparty.share.data.DYNAMIC_LINK_DOMAIN
import com.lanlatix.weparty.share.data.getShareUserInviteImageUrl
import com.lanlatix.weparty.share.datasource.local.ShareLocalService
import com.lanlatix.weparty.share.viewmodel.ShareViewModel
import com.lanlatix.weparty.share.viewmodel.ShareViewModelFactory
import applog.Logger
import share.ShareRequest
import app.invite.api.ShareHttpService
import share.ShareActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.ResourceUtils
import com.lanlatix.frame.aab.ServiceProvider

class ShareServiceImpl : IShareService {

    /**
     * Every construction of this service installs a fresh ShareServiceImpl2 as ShareManagerImpl's
     * link provider, replacing any earlier one.
     */
    init { ShareManagerImpl.linkProvider = ShareServiceImpl2() }

    /**
     * Lazy, so the network service is first looked up when a report or request actually runs.
     */
    private val shareHttpService by lazy {
        App.instance.networkService.getService(ShareHttpService::class.java)
    }

    override fun getShareTitle(channel: ShareChannel): String {
        return ShareChannelResources.getShareLabel(channel)
    }

    override fun getShareCount(channel: ShareChannel): Int {
        return ShareChannelResources.getShareIcon(channel)
    }

    // Reports the user type when running in an emulator, a virtual apk or as an inorganic install.
    override fun reset() {
        // The scope is created here and held by nothing, so reset returns at once and the work
        // cannot be cancelled from outside.
        CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
            val startTime = SystemClock.elapsedRealtime()
            // Flags start false, so an exception keeps any flag set before it and leaves the rest
            // false. Example: verifyAppAsync returns true, then checkSecurityAsync throws, and
            // EmulatorOrVirtual is still reported.
            var isRunningInEmulator = false
            var isRunningInVirtualApk = false
            var inorganic = false
            try {
                isRunningInEmulator = App.instance.securityService.verifyAppAsync()
                isRunningInVirtualApk = App.instance.securityService.checkSecurityAsync()
                val app = App.instance
                val appName = Router.config?.appName
                val tagPrefix = Router.config?.tagPrefix
                // Router.config may be null, in which case null name and prefix are set before
                // refresh.
                val stringExtView = DirUtils()
                stringExtView.appName.set(appName)
                stringExtView.tagPrefix.set(tagPrefix)
                stringExtView.refresh()
                inorganic = AttributionModule.isEnabled()
            } catch (e: Exception) {
                Logger.i("tag_share", "checkIsInvalidDevice, exception:$e", null)
            }
            // The measured time covers the whole try block, including a run cut short by an
            // exception.
            Logger.d("tag_share", "checkIsInvalidDevice cost:${SystemClock.elapsedRealtime() - startTime}", null)
            if (isRunningInEmulator || isRunningInVirtualApk || inorganic) {
                Logger.i(
                    "tag_share",
                    "reportUserType, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic",
                    null
                )
                // Emulator or virtual apk outranks inorganic: with all three true
                // EmulatorOrVirtual is sent, and AD only when inorganic alone is true.
                val type = if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                // A failed report is only logged and is not retried.
                try {
                    shareHttpService.reportUserType(type.type)
                } catch (e: Exception) {
                    Logger.i("tag_share", "reportUserType, exception:$e", null)
                }
            }
        }
    }

    override fun getShareLink(channel: ShareChannel): String {
        var shareLink = when(channel) {
            ShareChannel.FB -> ShareLocalService.bigSupportShareLinkFB
            else -> ShareLocalService.bigSupportShareLink
        }
        val shareDynamicLinkDomain = getShareText()
        // A non-empty link stored under a different prefix is returned as "", and an empty stored
        // link stays "", so callers only get links matching the current prefix.
        if (shareLink.isNotEmpty() && !shareLink.startsWith(shareDynamicLinkDomain)) {
            shareLink = ""
        }
        return shareLink
    }

    override fun shareLink(channel: ShareChannel, link: String) {
        // Stored without checking; the prefix check happens on read in getShareLink.
        when (channel) {
            ShareChannel.FB -> ShareLocalService.bigSupportShareLinkFB = link
            else -> ShareLocalService.bigSupportShareLink = link
        }
    }

    override fun getShareText(): String {
        // A stored prefix wins, and the constant is used only when the stored value is empty.
        var shareDynamicLinkDomain = ShareLocalService.dynamicLinkPrefix
        if (shareDynamicLinkDomain.isEmpty()) {
            shareDynamicLinkDomain = DYNAMIC_LINK_DOMAIN
        }
        return shareDynamicLinkDomain
    }

    override fun observeState(owner: ViewModelStoreOwner): ShareActions {
        // The ViewModel is keyed by class in the owner's store, so repeated calls with the same
        // owner return the same instance. Creation extras come from the owner only when it
        // supplies defaults.
        return ViewModelProvider(
            owner.viewModelStore,
            ShareViewModelFactory(),
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        )[ShareViewModel::class]
    }

    override fun shareInvitation(activity: FragmentActivity, invitationCode: String) {
        // appendQueryParameter encodes the invitation code, so codes with reserved characters
        // still form a valid URI.
        val deepLink = Uri.parse(Router.resolveUrl("/main")).buildUpon()
            .appendQueryParameter("extra_invite_uid_code", invitationCode)
            .toString()

        val shareRequest = ShareRequest().apply {
            imageUrl = getShareUserInviteImageUrl()
            text = ResourceUtils.getString(R.string.share_user_rebate_invite)
            suffixText = ResourceUtils.getString(R.string.share_invite_code, invitationCode)
            this.deeplink = deepLink
            source = ShareLinkSource.UserInvite.source
        }
        // When createDialog yields null, nothing is shown.
        shareRequest.createDialog()?.show(activity.supportFragmentManager)
    }

    override fun getService(): ServiceProvider<IShareService> {
        return this
    }

    /**
     * Returns true only when some flag is set and the report call finishes without throwing. Any
     * exception, including one from the report, gives false. Unlike reset, a failure in an early
     * check skips the later checks.
     */
    private suspend fun checkIsInvalidDevice(): Boolean {
        try {
            val startTime = SystemClock.elapsedRealtime()
            val isRunningInEmulator = App.instance.securityService.verifyAppAsync()
            val isRunningInVirtualApk = App.instance.securityService.checkSecurityAsync()
            val inorganic = AttributionModule.isEnabled()
            val endTime = SystemClock.elapsedRealtime()
            Logger.d("tag_share", "checkIsInvalidDevice cost:${endTime - startTime}", null)
            if (isRunningInEmulator || isRunningInVirtualApk || inorganic) {
                Logger.i(
                    "tag_share",
                    "checkInvalidDevice, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic",
                    null
                )
                val type = if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                // Inside the try, so a failed report returns false, and reportUserRebateInvite
                // then does not mark the device invalid.
                shareHttpService.reportUserType(type.type)
            } else {
                return false
            }
            return true
        } catch (e: Exception) {
            Logger.i("tag_share", "checkInvalidDevice, exception:$e", null)
        }
        return false
    }

    /**
     * Checks run in this order: already reported, known invalid, live device check, code
     * selection, login. Each gate returns without requesting the rebate.
     */
    private suspend fun reportUserRebateInvite(invitationCode: String?) {
        if (ShareLocalService.hasReportedUserRebate) {
            Logger.i("tag_share", "hasReport", null)
            return
        }
        if (ShareLocalService.isInvalid) {
            Logger.i("tag_share", "isInvalid", null)
            return
        }
        val isInvalid = checkIsInvalidDevice()
        if (isInvalid) {
            ShareLocalService.isInvalid = true
            return
        }
        // An explicit code wins over the stored one. Arg null with a stored code uses the stored
        // code. Arg "" gives "" and is skipped below. Both missing returns early.
        val reportCode =
            if (ShareLocalService.beInvitedCode.isEmpty() && invitationCode == null) {
                Logger.i("tag_share", "beInvitedCode null", null)
                return
            } else {
                invitationCode ?: ShareLocalService.beInvitedCode
            }
        Logger.d("tag_share", "reportCode:$reportCode", null)
        if (reportCode.isNotEmpty()) {
            // Saved before the login check, so a logged-out user's code is kept for a later call.
            ShareLocalService.beInvitedCode = reportCode
            val isLogin = AccountModule.isLoggedIn()
            if (!isLogin) {
                return
            }
            // Set before the request, so if getInviteRebate throws, the flag stays true and later
            // calls stop at the first gate.
            ShareLocalService.hasReportedUserRebate = true
            shareHttpService.getInviteRebate(reportCode)
        }
    }

    override suspend fun fetchShareInfo() = ShareHttpService.InviteRebateCall.showInviteRebate(shareHttpService)

    /**
     * Same prefix check as getShareLink, applied to the invite reward slots.
     */
    override fun getShareContent(channel: ShareChannel): String {
        var shareLink = when (channel) {
            ShareChannel.FB -> ShareLocalService.inviteRewardShareLinkFB
            else -> ShareLocalService.inviteRewardShareLink
        }
        val shareDynamicLinkDomain = getShareText()
        if (shareLink.isNotEmpty() && !shareLink.startsWith(shareDynamicLinkDomain)) {
            shareLink = ""
        }
        return shareLink
    }

    override fun sendShare(channel: ShareChannel, link: String) {
        // Writes the invite reward slots unchecked; getShareContent filters them on read.
        when (channel) {
            ShareChannel.FB -> ShareLocalService.inviteRewardShareLinkFB = link
            else -> ShareLocalService.inviteRewardShareLink = link
        }
    }
}
