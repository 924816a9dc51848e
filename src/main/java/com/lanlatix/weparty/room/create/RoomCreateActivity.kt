/*
 * Lets the user pick a cover image and type a room name, then asks the view model to create a
 * room. On success it routes to the new room; if the server says a room already exists, it routes
 * to that room instead. onInitComponents sets the content view and wires the listeners, and the
 * image callback fills coverUrl. submitRoom checks the inputs and starts the request. The observer
 * registered in onInitViews handles the result and reports a click statistic, whose room name was
 * set in submitRoom and whose other fields are set by the observer.
 */
package com.lanlatix.weparty.room.create

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.viewModels
import applog.Logger
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.CommonEventValue.Result
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.constant.RoomAlreadyCreate
import com.lanlatix.weparty.room.create.stat.RoomCreateStatEvent
import com.lanlatix.weparty.room.create.stat.RoomCreateStatEvent.Btn
import com.lanlatix.weparty.room.create.stat.RoomCreateStatEvent.Page
import com.lanlatix.weparty.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.stat.CreateRoomStatEvent
import applog.AppLog
import app.common.base.Result2 as RequestResult
import com.lanlatix.weparty.room.databinding.ActivityRoomCreateBinding
import resource.ResourceUtils
import toast.ToastUtils
import app.ui.visibility.show
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class RoomCreateActivity : BaseActivity() {
    companion object {
        /**
         * Alpha of the create button while the name field is empty; afterTextChanged switches
         * between this and 1f.
         */
        private const val INITIAL_ALPHA = 0.5f
    }

    /**
     * Holds the local image path from the picker, not the remote url, and submitRoom refuses to
     * submit while it is null or empty.
     */
    private var coverUrl: String? = null

    /**
     * Inflated on first access, which onInitComponents forces through
     * setContentView(binding.root).
     */
    private val binding: ActivityRoomCreateBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoomCreateBinding.inflate(layoutInflater)
    }

    private val viewModel: RoomCreateViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Lazy so that activityResultRegistry is read only after the activity exists; onInitComponents
     * adds it as a lifecycle observer.
     */
    private val selectImageObserver by lazy { SelectImageCallback(this, activityResultRegistry) }

    /**
     * One event instance is reused for every attempt, so each result report carries the room name
     * from the most recent submitRoom call.
     */
    private val createBtnClickStat by app.common.base.lazyNone {
        RoomCreateStatEvent(Action.BTN_CLICK).apply {
            btnParam.value = Btn.CREATE_ROOM
        }
    }

    /**
     * Collects every picked path, not just the current cover; onDestroy clears it.
     */
    private val selectedImagePath: MutableList<String> by lazy {
        mutableListOf()
    }

    /**
     * The cover is checked before the name, so with both missing only the cover toast shows. The
     * name is trimmed, so "  " counts as empty.
     */
    private fun submitRoom() {
        if (coverUrl.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.room_create_cover_empty))
            return
        }
        val content = binding.roomNameEdit.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.room_create_name_empty))
            return
        }

        // Dismissed by the resultLiveData observer when the result arrives.
        showLoadingDialog()

        createBtnClickStat.roomNameParam.value = content
        viewModel.createRoom(coverUrl!!, content)
    }

    private class SelectImageCallback(
        private val activity: RoomCreateActivity,
        registry: ActivityResultRegistry
    ) : ImageSelectHelper(registry) {
        /**
         * A pick missing either the path or the url is ignored entirely. The path becomes coverUrl
         * and the url is what the cover view shows.
         */
        override fun onImageSelected(source: String, imagePath: String?, url: String?, mediaType: MediaType) {
            if (imagePath.isNullOrEmpty() || url.isNullOrEmpty()) {
                return
            }
            activity.selectedImagePath.add(imagePath)
            activity.coverUrl = imagePath
            activity.binding.roomCover.setImageUrl(url)
        }
    }

    // Every TextWatcher callback not overridden here is a no-op.
    private object UnitInvocationHandler : InvocationHandler {
        /**
         * Returns Unit for whatever method is called; the TextWatcher callbacks return void, so
         * the value is discarded.
         */
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    /**
     * beforeTextChanged and onTextChanged go to the proxy; only afterTextChanged does any work.
     */
    private class RoomNameWatcher(private val activity: RoomCreateActivity) : TextWatcher by Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        UnitInvocationHandler
    ) as TextWatcher {

        /**
         * For example, typing "ab" sets the button alpha to 1 and shows the counter formatted with
         * 2; clearing the field hides the counter and dims the button again.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.isEmpty()) {
                activity.binding.roomCreateBtn.alpha = INITIAL_ALPHA
                activity.binding.roomNameEditNum.setVisibility(View.INVISIBLE)
            } else {
                activity.binding.roomCreateBtn.alpha = 1f
                activity.binding.roomNameEditNum.setVisibility(View.VISIBLE)
                activity.binding.roomNameEditNum.text = ResourceUtils.getString(R.string.room_name_edit_num, (s.length))
            }
        }
    }

    override fun onInitViews() {
        viewModel.resultLiveData.observe(this) {
            Logger.info("tag_room_create", "observeViewModel", it)
            dismissLoadingDialog()

            // Defaults for the statistic; a success keeps code 200 and an empty error message.
            var code = 200
            var pic: Any? = ""
            var errorMessage = ""
            var roomId = 0L
            val success = it is RequestResult.Success
            if (it is RequestResult.Success) {
                // The success data is a pair: first the room id, second the picture value for the
                // statistic.
                roomId = it.data.first
                pic = it.data.second
                ToastUtils.showToast(ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.common_success))
                val enterRoomInfo = EnterRoomInfo(roomId, JoinRoomFrom.ROOM_CREATE.from)
                val request = Router.createRequest(this, "/room")
                request.intent.putExtra("extra_enter_room_info", enterRoomInfo)
                request.intent.putExtra("extra_success_finish_activity", true)
                request.route()

                binding.roomCover.show()

                // Tells local receivers registered for this action that the user's rooms changed.
                LocalBroadcaster.getInstance(this).sendBroadcast(Intent("action_refresh_mine_page"))
                CreateRoomStatEvent().report()
            } else if (it is RequestResult.Failed) {
                val error = it.error
                // The picture is taken from the error only when its data is a String; otherwise
                // the empty default stays.
                pic = error.data as? String ?: pic
                code = error.serverCode
                errorMessage = error.statError
                if (error !is RoomAlreadyCreate) {
                    ToastUtils.showError(it)
                } else {
                    // The user already owns a room: enter it instead.
                    val existRoomId = error.roomId
                    // With no room id, nothing is routed and only the statistic below is reported.
                    if (existRoomId != null) {
                        val enterRoomInfo = EnterRoomInfo(existRoomId.toLong(), JoinRoomFrom.ROOM_CREATE.from)
                        val request = Router.createRequest(this, "/room")
                        request.intent.putExtra("extra_enter_room_info", enterRoomInfo)
                        request.intent.putExtra("extra_success_finish_activity", true)
                        request.route()
                    }
                }
            }
            // Runs for every result; anything other than Success is reported as FAILED, with the
            // defaults above if it is also not Failed.
            createBtnClickStat.run {
                picParam.value = pic
                resultParam.value = if (success) Result.SUCCESS else Result.FAILED
                roomIdParam.value = roomId
                codeParam.value = code
                errorParam.value = errorMessage
                report()
            }
        }
    }

    override fun onInitComponents() {
        setNavigationBarColorRes(com.lanlatix.weparty.R.color.black)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.roomCover.setOnClickListener {
            selectImageObserver.selectImage("/room_create")
        }
        binding.roomNameEdit.addTextChangedListener(RoomNameWatcher(this))
        binding.roomNameEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitRoom()
                true
            } else {
                false
            }
        }
        binding.roomCreateBtn.setOnClickListener {
            submitRoom()
        }
        lifecycle.addObserver(selectImageObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing is handed to a background executor, so it may run after the activity is gone.
        Dispatcher.getThreadPoolExecutor().execute {
            selectedImagePath.clear()
        }
    }

    /**
     * Reports the page-shown event with the create-room page value.
     */
    override fun onPostInit() {
        RoomCreateStatEvent(Action.SHOW).apply {
            pageParam.value = Page.CREATE_ROOM
            report()
        }
    }
}
