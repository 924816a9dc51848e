/*
 * Connects the shared emotionManager to the screens through live data. The view model registers
 * itself as a manager listener in init and unregisters in onCleared, and its callback overrides
 * store what they receive in gated live data. Each request method (send, upload, update, fetch and
 * download) starts a coroutine in obtainScope. The request methods that return live data create a
 * new SingleEventLiveData on every call and bind the outcome to it once the manager answers. Both
 * the room contract getters and the ChatEmotionViewModel members read the same few live data
 * fields, so every observer sees the same values.
 */
package com.lanlatix.weparty.emotion.viewmodel

import android.app.Activity
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common.base.DownloadError
import app.common.base.Result2 as Result
import applog.Logger
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.emotion.manager.emotionManager
import com.lanlatix.weparty.module.emotion.ChatEmotionViewModel
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.emotion.data.EmotionType
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import emotion.event.SendEmotionNotify
import emotion.service.EmotionView
import rocket.contract.RoomEmotionContract
import resource.ResourceUtils
import toast.ToastUtils
import kotlinx.coroutines.launch

class EmotionViewModel : BaseViewModel(), RoomEmotionContract, EmotionView, ChatEmotionViewModel {
    /**
     * Holds whatever emotionManager.sendEmotion returned on the latest sendEmotion call; read
     * through getSendEmotionResult.
     */
    private val sendEmotionResult = DefaultGatedLiveData<Result<*>>()
    /**
     * Filled only by showEmotionPackages; the same MutableLiveData instance is returned by
     * getEmotionPackages.
     */
    private val emotionPackages =
        MutableLiveData<List<EmotionPackage>>()

    /**
     * Set by onEmotionAnimationPlayComplete and exposed both as getCustomEmotionNotify and
     * selfEmotionLiveData.
     */
    private val customEmotionNotify = DefaultGatedLiveData<SendEmotionNotify>()

    /**
     * Set by onSendEmotionNotify and exposed both as getEmotionNotify and emotionNotifyLiveData,
     * so the room and chat observers share one stream.
     */
    private val emotionNotify = DefaultGatedLiveData<SendEmotionNotify>()

    /**
     * Pairs a chosen emotion with its scene; written by requestSendEmotion and read through
     * getEmotionScene and getSendEmotionLiveData.
     */
    private val sendEmotionRequest = DefaultGatedLiveData<Pair<EmotionInfo, SendEmotionScene>>()

    /**
     * Returns true only when the user's sVipLevel reaches the level count, with a missing profile
     * counted as level 0. For example, with 10 levels a level 7 user gets false and sees the tip
     * dialog, while a level 10 user passes.
     */
    override fun isEnabled(): Boolean {
        val maxLevel = LevelModule.getLevelCount()
        val userLevel = ProfileModule.getSelfInfo()?.sVipLevel ?: 0
        if (userLevel >= maxLevel) {
            // 可以使用
            return true
        }
        // The tip dialog needs a FragmentActivity's fragment manager; when the top activity is
        // anything else, the check fails without any dialog.
        val activity: Activity? = AppManager.getTopActivity()
        (activity as? FragmentActivity)?.let {
            CommonDialog.createDialog(
                message = ResourceUtils.getString(R.string.emotion_disallow_upload_emotion_tips, maxLevel),
                cancelable = true,
                messageGravity = Gravity.CENTER,
                themeColor = CommonThemeColor.WHITE.value
            ).show(it.supportFragmentManager)
        }
        // False is returned whether or not the dialog could be shown.
        return false
    }

    override fun getEmotionNotify(): DefaultGatedLiveData<SendEmotionNotify> {
        return emotionNotify
    }

    override fun onSendEmotionNotify(notify: SendEmotionNotify) {
        emotionNotify.setLiveValue(notify, false)
    }

    /**
     * 表情发送请求
     */
    override fun requestSendEmotion(emotionInfo: EmotionInfo, scene: SendEmotionScene) {
        // Only records the request for observers of getEmotionScene; nothing is sent to the server
        // here.
        sendEmotionRequest.setLiveValue(Pair(emotionInfo, scene), false)
    }

    override fun getEmotionScene(): DefaultGatedLiveData<Pair<EmotionInfo, SendEmotionScene>> {
        return sendEmotionRequest
    }

    override fun getEmotionPackages(): MutableLiveData<List<EmotionPackage>> = emotionPackages

    // What the chat pages ask for (ChatEmotionViewModel), under this view model's own names.
    override fun getSendEmotionLiveData(): LiveData<Pair<EmotionInfo, SendEmotionScene>> = sendEmotionRequest
    /**
     * Each call starts a new fetch and download, and a failed Result is turned into a null
     * EmotionInfo.
     */
    override fun getEmotionRes(emotionId: Int): LiveData<EmotionInfo?> =
        getAndDownloadEmotionRes(emotionId).map { (it as? Result.Success)?.data }
    override val emotionNotifyLiveData get() = emotionNotify
    override val selfEmotionLiveData get() = customEmotionNotify
    /**
     * The SingleEventLiveData returned by updateCustomEmotion is dropped here, so callers learn
     * the outcome only from its toast or dialog.
     */
    override fun addEmotion(emotionInfo: EmotionInfo, op: Int) { updateCustomEmotion(emotionInfo, op) }
    /**
     * The arguments are reordered: animIndex is passed as the emotion type and extendIndex as the
     * result index.
     */
    override fun loadEmotionResult(animIndex: Int, extendIndex: Int, emotionId: Int) =
        getAndDownloadEmotionResultPath(animIndex, emotionId, extendIndex)

    init {
        // Must stay paired with removeListener in onCleared, or the manager keeps a reference to a
        // cleared view model.
        emotionManager.addListener(this)
    }

    override fun showEmotionPackages(emotions: List<EmotionPackage>) {
        emotionPackages.setLiveValue(emotions, true)
    }

    override fun getSendEmotionResult(): DefaultGatedLiveData<Result<*>> {
        return sendEmotionResult
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters after super.onCleared().
        emotionManager.removeListener(this)
    }

    override fun sendEmotion(emotionId: Int, scene: Int) {
        obtainScope().launch {
            // loginInfo holds the result of the send call, which is both logged with the room
            // owner id and handed to sendEmotionResult.
            val loginInfo = emotionManager.sendEmotion(emotionId, scene)
            Logger.log("tag_emotion", "sendEmotion, roomId:${RoomModule.getOwnerId()}, emotionId:$emotionId", loginInfo)
            sendEmotionResult.bindLiveValue(this@EmotionViewModel, loginInfo)
        }
    }

    override fun uploadCustomEmotion(emotionPath: String): SingleEventLiveData<Boolean> {
        // A new SingleEventLiveData is made per call, so each caller observes only its own upload.
        val singleEventLiveData = SingleEventLiveData<Boolean>()
        obtainScope().launch {
            val result = emotionManager.uploadCustomEmotion(emotionPath)
            var finalRes = false
            when (result) {
                is Result.Success -> {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.common_operation_successful))
                    // Emits the Boolean from the success result, so a success carrying false still
                    // ends as false; every failure ends as false.
                    finalRes = result.data
                }

                is Result.Failed -> {
                    // 上传自定义表情包，失败
                    val activity: Activity? = AppManager.getTopActivity()
                    val fragmentActivity = activity as? FragmentActivity
                    // A CUSTOM_EMOTION_LIMIT failure shows the server message in a dialog, but
                    // only if a FragmentActivity is on top; otherwise, and for every other error,
                    // an error toast is shown.
                    if (result.error.serverCode == ServerCode.CUSTOM_EMOTION_LIMIT.code && fragmentActivity != null) {
                        CommonDialog.createDialog(
                            message = result.error.msg,
                            cancelable = true,
                            messageGravity = Gravity.CENTER,
                            themeColor = CommonThemeColor.WHITE.value
                        ).show(fragmentActivity.supportFragmentManager)
                    } else {
                        ToastUtils.showErrorToast(result.error, ResourceUtils.getString(R.string.common_operation_failed))
                    }
                }
            }
            // Bound after the toast or dialog, so observers get the value once the user feedback
            // has been started.
            singleEventLiveData.bindLiveValue(this@EmotionViewModel, finalRes)
        }
        return singleEventLiveData
    }

    override fun setLoading(loading: Boolean) {
        // Asks the manager for the emotion packages (true: from the server even when it has them).
        emotionManager.getEmotionPackages(loading)
    }

    override fun getAndDownloadEmotionRes(emotionId: Int): SingleEventLiveData<Result<EmotionInfo>> {
        val resultLiveData = SingleEventLiveData<Result<EmotionInfo>>()
        obtainScope().launch {
            // Two steps: look up the emotion, then download its resources; success emits the
            // looked-up entity, not the download result.
            when (val result = emotionManager.getEmotion(emotionId)) {
                is Result.Success -> {
                    val entity = result.data
                    val sendResult = emotionManager.suspendDownloadEmotion(entity)
                    if (sendResult is Result.Success) {
                        resultLiveData.bindLiveValue(this@EmotionViewModel, Result.Success(entity))
                    } else if (sendResult is Result.Failed) {
                        // A failed download is forwarded as is, keeping its own error instead of a
                        // DownloadError.
                        resultLiveData.bindLiveValue(this@EmotionViewModel, sendResult)
                    }
                }

                is Result.Failed -> {
                    resultLiveData.bindLiveValue(this@EmotionViewModel, result)
                }
            }
        }
        return resultLiveData
    }

    /**
     * 获取和下载动效表情包
     * @param emotionType 表情类型
     * @param emotionId 表情Id
     * @param resultIndex 表情结果转盘索引
     */
    override fun getAndDownloadEmotionResultPath(emotionType: Int, emotionId: Int, resultIndex: Int): SingleEventLiveData<Result<List<String>>> {
        // Observers get a list of resource paths: three for a slot machine, one for any other
        // type.
        val resultLiveData = SingleEventLiveData<Result<List<String>>>()
        obtainScope().launch {
            val emotionPkgResult = emotionManager.getEmotion(emotionId)
            if (emotionPkgResult is Result.Success) {
                val emotionPackage = emotionPkgResult.data
                if (emotionType == EmotionType.SLOT_MACHINE.value) {
                    val result = emotionManager.suspendDownloadEmotion(emotionPackage)
                    // When sendEmotionInfo does not succeed, observers of resultLiveData receive
                    // a DownloadError.
                    if (result !is Result.Success) {
                        resultLiveData.bindLiveValue(this@EmotionViewModel, Result.Failed(DownloadError()))
                    } else {
                        // The index is split into decimal digits; e.g. 372 gives third 2, second
                        // (370 % 100) / 10 = 7 and first 363 / 100 = 3.
                        val resultThird = resultIndex % 10
                        val resultSecond = (resultIndex - resultThird) % 100 / 10
                        val resultFirst = (resultIndex - resultSecond - resultThird) / 100
                        // Each digit is raised by one before the lookup, so digits 3, 7, 2 request
                        // result indices 4, 8, 3.
                        val first = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(resultIndex = resultFirst + 1, emotionInfo = emotionPackage))
                        val second = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(resultIndex = resultSecond + 1, emotionInfo = emotionPackage))
                        val third = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(resultIndex = resultThird + 1, emotionInfo = emotionPackage))
                        // All three paths must resolve; a single null makes the whole result a
                        // DownloadError.
                        if (first != null && second != null && third != null) {
                            resultLiveData.bindLiveValue(this@EmotionViewModel, Result.Success(listOf(first, second, third)))
                        } else {
                            resultLiveData.bindLiveValue(this@EmotionViewModel, Result.Failed(DownloadError()))
                        }
                    }
                } else {
                    val result = emotionManager.suspendDownloadEmotion(emotionPackage)
                    if (result !is Result.Success) {
                        resultLiveData.bindLiveValue(this@EmotionViewModel, Result.Failed(DownloadError()))
                    } else {
                        // Here resultIndex is passed unchanged, without the digit split or the
                        // plus one.
                        val downloadPath = emotionManager.getEmotionAnimationResultPath(SendEmotionNotify(resultIndex = resultIndex, emotionInfo = emotionPackage))
                        // When the path is null, nothing is bound and observers receive no value.
                        if (downloadPath != null) {
                            resultLiveData.bindLiveValue(this@EmotionViewModel, Result.Success(listOf(downloadPath)))
                        }
                    }
                }
            } else if (emotionPkgResult is Result.Failed) {
                // A failed lookup is forwarded with its original error.
                resultLiveData.bindLiveValue(this@EmotionViewModel, emotionPkgResult)
            }
        }
        return resultLiveData
    }

    override fun getCustomEmotionNotify(): DefaultGatedLiveData<SendEmotionNotify> {
        return customEmotionNotify
    }

    override fun onEmotionAnimationPlayComplete(notify: SendEmotionNotify) {
        // Stores the finished animation's notify for observers of customEmotionNotify.
        customEmotionNotify.setLiveValue(notify, false)
    }

    override fun updateCustomEmotion(emotionInfo: EmotionInfo, emotionOp: Int): SingleEventLiveData<Boolean> {
        val singleEventLiveData = SingleEventLiveData<Boolean>()
        obtainScope().launch {
            // emotionOp is passed to the manager unchanged; the toast, dialog and Boolean handling
            // below follow the same rules as uploadCustomEmotion.
            val result = emotionManager.updateCustomEmotion(emotionInfo, emotionOp)
            var finalRes = false
            when (result) {
                is Result.Success -> {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.common_operation_successful))
                    finalRes = result.data
                }

                is Result.Failed -> {
                    // 更新自定义表情包，失败
                    val activity: Activity? = AppManager.getTopActivity()
                    val fragmentActivity = activity as? FragmentActivity
                    // The same limit check as for uploads: a dialog with the server message when a
                    // FragmentActivity is on top, an error toast otherwise.
                    if (result.error.serverCode == ServerCode.CUSTOM_EMOTION_LIMIT.code && fragmentActivity != null) {
                        CommonDialog.createDialog(
                            message = result.error.msg,
                            cancelable = true,
                            messageGravity = Gravity.CENTER,
                            themeColor = CommonThemeColor.WHITE.value
                        ).show(fragmentActivity.supportFragmentManager)
                    } else {
                        ToastUtils.showErrorToast(result.error, ResourceUtils.getString(R.string.common_operation_failed))
                    }
                }
            }
            // The Boolean is bound only after the manager call and its feedback have finished, so
            // observers see false for every failure.
            singleEventLiveData.bindLiveValue(this@EmotionViewModel, finalRes)
        }
        return singleEventLiveData
    }
}
