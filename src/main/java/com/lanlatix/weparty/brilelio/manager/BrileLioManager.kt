/*
 * Runs the guard invite flow, driven by three network pushes that are registered when the manager
 * is built. An invite push reloads the global guard config and then opens an invite dialog. A
 * confirm push that names the local user reloads the config and opens the club room entry dialog.
 * A success push is handed to listeners. loadBrileLioConfig fetches the config JSON and the local
 * user's info, caches both in fields, tells listeners about the new config and queues downloads of
 * missing level resources. getTreasureById and isInviteEnabled read that cache, so they return
 * null or false until a load has parsed a config.
 */
package com.lanlatix.weparty.brilelio.manager

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.AppVersionHolder
import com.lanlatix.frame.util.DirUtils
import com.lanlatix.frame.webview.service.UrlMd5Hook
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GetGlobalConfigReq
import com.lanlatix.weparty.config.GlobalConfigApi
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.brilelio.EnterClubRoomDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import game.GuardInviteConfirmNotify
import game.GuardInviteNotify
import game.GuardSuccessNotify
import game.BrileLioConfig
import game.BrileLioLevelConfig
import kotlinx.coroutines.launch
import app.common.base.Result2

class BrileLioManager : BaseFrame<BrileLioService.BrileLioListener>(), BrileLioService {

    /**
     * Created on first use, so the network service is not touched until a config load actually
     * runs.
     */
    private val configHttpService by lazy {
        App.instance
            .networkService.getService(GlobalConfigApi::class.java)
    }

    /**
     * Stays null until a config is parsed. A failed later load leaves the last good config in
     * place.
     */
    private var guardConfig: BrileLioConfig? = null

    /**
     * Replaced on every load with the fetch result, which becomes null when that fetch fails.
     */
    private var userInfo: UserInfo? = null

    init {
        val inviteNotify = object : Sendable<GuardInviteNotify> {
            override fun getTag(): String =
                "URI_ROOM_BOX_INVITE"

            // Null payloads are rejected, which matches send's non-null parameter.
            override fun offer(data: GuardInviteNotify?): Boolean = data != null

            override fun send(data: GuardInviteNotify) {
                handleInviteNotify(data)
            }
        }
        val inviteConfirmNotify = object : Sendable<GuardInviteConfirmNotify> {
            override fun getTag(): String =
                "URI_ROOM_BOX_CONFIRM_INVITE"

            override fun offer(data: GuardInviteConfirmNotify?): Boolean {
                if (data == null) {
                    return false
                }
                // Accepts the push only if the local user is one of the pair. With self uid 42, a
                // push with uid 42 and partnerUid 7 passes, but uid 7 and partnerUid 9 does not.
                return ProfileModule.getSelfUid().let { uid ->
                    data.uid == uid || data.partnerUid == uid
                }
            }

            override fun send(data: GuardInviteConfirmNotify) {
                handleInviteConfirmNotify(data)
            }
        }
        val guardSuccessNotify = object : Sendable<GuardSuccessNotify> {
            override fun getTag(): String =
                "URI_ROOM_BOX_GUARD_SUCCESS"

            override fun offer(data: GuardSuccessNotify?): Boolean = data != null

            override fun send(data: GuardSuccessNotify) {
                handleGuardSuccessNotify(data)
            }
        }
        // All three listeners are registered in the constructor, so pushes can arrive before any
        // config has been loaded.
        App.instance.networkService.addListener(inviteNotify)
        App.instance.networkService.addListener(inviteConfirmNotify)
        App.instance.networkService.addListener(guardSuccessNotify)
    }

    private fun handleInviteNotify(notify: GuardInviteNotify) {
        launch {
            // loadBrileLioConfig suspends, so the dialog is requested only after the load ends,
            // whether it succeeded or not.
            loadBrileLioConfig(true)
            showGuardInviteDialog(notify)
        }
    }

    private fun showGuardInviteDialog(notify: GuardInviteNotify) {
        launch(Dispatcher.uiDispatcher) {
            // Nothing is shown while the user is already in a club room.
            if (RoomModule.getRoomType() == RoomType.CLUB) {
                return@launch
            }
            val activity = AppManager.topActivity
            (activity as? BaseActivity)
                ?.apply {
                    // A zero boxId or roomId counts as an incomplete invite, and no dialog is
                    // opened.
                    if (notify.boxId == 0L || notify.roomId == 0L) {
                        return@launch
                    }
                    (Router.getService("/brileLioInvite") as BaseDialogFragment?)
                        ?.apply {
                            arguments = Bundle().apply {
                                putLong("extra_club_room_id", notify.roomId)
                                putLong("extra_inviter_uid", notify.userInfo.uid)
                                putLong(
                                    "extra_invitee_uid",
                                    ProfileModule.getSelfUid()
                                )
                                // This device received the invite, so the local user is stored as
                                // the invitee, not the inviter.
                                putBoolean("extra_is_inviter", false)
                            }
                        }
                        ?.show(supportFragmentManager, "brileLioInvite")
                }
        }
    }

    private fun handleInviteConfirmNotify(notify: GuardInviteConfirmNotify) {
        launch {
            loadBrileLioConfig(true)
            goClubRoom(notify)
        }
    }

    private fun goClubRoom(notify: GuardInviteConfirmNotify) {
        launch(Dispatcher.uiDispatcher) {
            if (RoomModule.getRoomType() == RoomType.CLUB) {
                return@launch
            }
            val activity = AppManager.topActivity
            (activity as? BaseActivity)
                ?.apply {
                    // Any open dialog tagged "BrileLioDialog" is dismissed first, so it does not
                    // stay on top of the room entry dialog.
                    supportFragmentManager.findFragmentByTag("BrileLioDialog")
                        ?.let {
                            (it as? BaseDialogFragment)?.dismiss()
                        }
                    // Built by reflection, which needs EnterClubRoomDialog to have a public
                    // no-argument constructor.
                    EnterClubRoomDialog::class.java.newInstance()
                        .apply {
                            arguments = Bundle().apply {
                                putLong("extra_club_room_id", notify.roomId)
                            }
                        }
                        .show(supportFragmentManager)
                }
        }
    }

    private fun handleGuardSuccessNotify(notify: GuardSuccessNotify) {
        // No config reload here. The push is passed straight to listeners.
        dispatch {
            it.onGuardSuccess(notify)
        }
    }

    override suspend fun loadBrileLioConfig(
        forceNew: Boolean
    ): Boolean {
        // Cached config and user info are enough when the caller accepts them
        if (forceNew) {
            if (guardConfig != null && userInfo != null) {
                return true
            }
        }
        val key = GlobalConfigType.GLOBAL_ROOM_GUARD_TREASURE.value
        val globalConfigReq = GetGlobalConfigReq(listOf(key))
        // The config request and the user info fetch run one after the other. The user info is
        // fetched and stored whatever the config result was.
        val result = configHttpService.getGlobalConfig(globalConfigReq)

        val userInfoResult = ProfileModule.fetchUserInfo(ProfileModule.getSelfUid(), false)
        this.userInfo = (userInfoResult as? Result2.Success<UserInfo>)?.data

        // Returns true only if the request succeeds, the key maps to a non-empty first string, and
        // that string parses into a BrileLioConfig. Every other path returns false and leaves
        // guardConfig unchanged.
        return if (result is Result2.Success) {
            val res = result.data.data
            // Only the first value listed under the key is used.
            val config = res?.configsMap?.get(key)?.firstOrNull()
            if (config.isNullOrEmpty()) {
                false
            } else {
                val newConfig = fromJsonClass(BrileLioConfig::class.java, config)
                if (newConfig != null) {
                    // The new config is cached before the follow-up steps run, because
                    // checkBrileLioResource reads it from the field.
                    guardConfig = newConfig
                    handleConfigUpdated(newConfig)
                    checkBrileLioResource()
                    true
                } else {
                    false
                }
            }
        } else {
            false
        }
    }

    private fun handleConfigUpdated(newConfig: BrileLioConfig) {
        launch {
            // The config is already cached here; only a user info fetch that failed is retried,
            // once, without requesting the config again.
            if (userInfo == null) {
                val userInfoResult = ProfileModule.fetchUserInfo(ProfileModule.getSelfUid(), false)
                userInfo = (userInfoResult as? Result2.Success<UserInfo>)?.data
            }
            // Listeners get the new config after the user info retry has finished.
            dispatch { it.onInviteChanged(newConfig) }
        }
    }

    private fun checkBrileLioResource() {
        launch {
            guardConfig?.apply {
                // Levels with an empty dynamicUrl are skipped. Each remaining URL is downloaded
                // only if its cache path does not exist yet.
                levelConfig
                    .map { it.dynamicUrl }
                    .filter { it.isNotEmpty() }
                    .forEach {
                        val cacheDir = getUrlCachePath(it)
                        if (!DirUtils.fileExists(cacheDir)) {
                            // The task id is the MD5 hex of the URL, or an empty string if hashing
                            // returns null.
                            DownloadService.instance.value.addTask(
                                    Task(UrlMd5Hook.md5Hex(it).orEmpty(), it, cacheDir)
                                )
                        }
                    }
            }
        }
    }

    override fun getTreasureById(id: Int): BrileLioLevelConfig? {
        // Returns the first level whose level number equals id. Returns null if no config is
        // cached or no level matches.
        return guardConfig?.levelConfig?.find { it.level == id }
    }

    override fun isInviteEnabled(): Boolean {
        if (guardConfig == null || !guardConfig!!.show) {
            return false
        }
        // The version code is read once and stored. If the lookup fails it stays 0, so the next
        // call tries again.
        if (AppVersionHolder.versionCode == 0) {
            AppVersionHolder.versionCode =
                try {
                    AppManager.appContext.packageManager?.getPackageInfo(
                        AppManager.appContext.packageName,
                        0
                    )?.versionCode ?: 0
                } catch (e: Exception) {
                    0
                }
        }
        // Compares the installed build with the config's minimum. Build 120 against a minimum of
        // 125 returns false.
        if (AppVersionHolder.versionCode < guardConfig!!.version) {
            return false
        }
        // If the last load failed to get user info, the profile module's own copy is used instead.
        val userInfo = userInfo ?: ProfileModule.getSelfInfo()
        return if (userInfo == null || !userInfo.isNormalAccount()) {
            false
        } else {
            // The level limit is inclusive: level 10 with a levelLimit of 10 returns true.
            userInfo.level >= guardConfig!!.levelLimit
        }
    }
}
