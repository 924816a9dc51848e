/*
 * Shows one emotion package as a five-column grid page inside the room emotion panel and lets the
 * user send, pin or delete its emotions. onCreate reads the package and a send scene from the
 * arguments. initViews registers the two item kinds and sets the lock tips, and loadData fills the
 * grid; updateEmotions(package) lets a caller swap in another package later. Taps go by scene to
 * sendEmotion or requestSendEmotion on the view model, whose send result is observed to notify the
 * parent panel and report a stat event. A long press opens a popup with a looping preview and pin
 * and delete actions.
 */
package com.lanlatix.weparty.room.emotion

import room.emotion.adapter.EmotionActionListener
import room.emotion.adapter.EmotionAddAdapter
import room.emotion.adapter.EmotionItemAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2 as Result
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import com.lanlatix.weparty.module.emotion.data.EmotionPackage
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.emotion.data.EmotionAddItemData
import com.lanlatix.weparty.room.emotion.data.EmotionInfoItemData
import com.lanlatix.weparty.room.emotion.data.EmotionItemData
import com.lanlatix.weparty.room.stat.RoomEmotionStatEvent
import rocket.contract.RoomEmotionContract
import databinding.FragmentRoomEmotionPackageBinding
import databinding.LayoutEmotionItemOperationBinding
import app.diff.DiffItem
import app.diff.ItemDiffCallback
import emotion.event.SendEmotionNotify
import popup.PopupBuilder
import resource.ResourceUtils
import toast.showError
import toast.showToast
import app.ui.visibility.show
import app.weburl.WebUrls

class RoomEmotionPackageFragment : BaseFragment(R.layout.fragment_room_emotion_package), EmotionActionListener {

    companion object {
        private const val TAG = "RoomEmotionPackageFragment"

        private const val SPAN_COUNT = 5
        private const val KEY_EMOTION_PACKAGE = "key_emotion_package"

        /** The page of [emotionPackage] in the emotion panel, sending in [scene] (SendEmotionScene.scene). */
        fun newInstance(emotionPackage: EmotionPackage, scene: Int): RoomEmotionPackageFragment =
            RoomEmotionPackageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_EMOTION_PACKAGE, emotionPackage)
                    // The key "extra_scene" must match the one read back in onCreate.
                    putInt("extra_scene", scene)
                }
            }
    }

    private val binding by viewBinding(FragmentRoomEmotionPackageBinding::bind)

    /**
     * Replaced as a whole on each update: an optional add tile first, then one item per emotion.
     */
    private var emotions : ArrayList<EmotionItemData> = ArrayList()

    /**
     * The item kinds are registered in initViews before the adapter is attached to the grid.
     */
    private val listAdapter : MultiTypeListAdapter<DiffItem> by lazyNone {
        MultiTypeListAdapter(ItemDiffCallback())
    }

    private var emotionPackage : EmotionPackage? = null

    /**
     * Built from the host activity on first use, so it must not be touched before the fragment is
     * attached; when null, sends, pin and delete, and observation are all skipped.
     */
    private val emotionViewModel: RoomEmotionContract? by lazyNone { EmotionModule.observeEmotions(requireActivity()) }

    private var scene: Int = SendEmotionScene.MIC.scene

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This overwrites the MIC default; with no arguments the scene becomes 0, and
        // Bundle.getInt also returns 0 for a missing key.
        scene = arguments?.getInt("extra_scene") ?: 0
        emotionPackage = arguments?.getParcelable(KEY_EMOTION_PACKAGE)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(EmotionInfoItemData::class.java, EmotionItemAdapter(this))
        listAdapter.register(EmotionAddItemData::class.java, EmotionAddAdapter(this))
        binding.rvEmotions.apply {
            adapter = listAdapter
            layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration())
        }

        checkEmotionPermission()
    }

    private fun checkEmotionPermission() {
        // Tips and button show only when the package is both SVIP-typed and disabled; otherwise
        // both are hidden.
        if (emotionPackage?.svipType() == true && emotionPackage?.svipDisable() == true) {
            binding.tvCpTips.show()
            binding.btnCheck.show()
            // The level falls back to 0 when the package is null.
            binding.tvCpTips.text = ResourceUtils.getString(R.string.room_svip_lock_tips, emotionPackage?.minSvipLevel ?: 0)
            // The 200 ms throttle stops rapid taps from opening the web page more than once.
            binding.btnCheck.setThrottledClickListener(200L) {
               onCheckSvipClick()
            }
        } else {
            binding.tvCpTips.visibility = View.GONE
            binding.btnCheck.visibility = View.GONE
        }
    }

    private fun onCheckSvipClick() {
        activity?.run {
            // Nothing opens when the fragment has no activity.
            val request = Router.createRequest(this, "/web/full_screen")
            request.intent.putExtra("extra_url", WebUrls.svipUrl)
            request.route()
        }
    }

    override fun loadData() {
        super.loadData()
        updateEmotions()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner, so the observer goes away with the view; a success tells
        // the parent panel first, then reports the sent id from the result data.
        emotionViewModel?.getSendEmotionResult()?.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    onEmotionSendSuccess()
                    RoomEmotionStatEvent(RoomEmotionStatEvent.Action.SEND_EMOTION).apply {
                        roomIdParam.set(RoomModule.getOwnerId())
                        ownerIdParam.set(RoomModule.getRoomInfo()?.ownerUid)
                        id.set(it.data)
                    }.report()
                }
                else -> it.showError()
            }
        }
    }

    override fun onEmotionAddClick() {
        (parentFragment as? RoomEmotionPanelFragment)?.onSelectImageUpload()
    }

    override fun onEmotionClick(emotionInfo : EmotionInfo) {
       // Only svipDisable is checked here, so a disabled package blocks every tap and shows the
       // same lock text that checkEmotionPermission uses.
       if (emotionPackage?.svipDisable() == true) {
           showToast(ResourceUtils.getString(R.string.room_svip_lock_tips, emotionPackage?.minSvipLevel ?: 0))
           return
       }
        // A stored int that matches no scene becomes UNKNOWN; MIC and ROOM_CHAT send by id with
        // the raw int, UNKNOWN and SESSION_DETAIL pass the whole EmotionInfo and the enum, and any
        // other scene does nothing.
        when (val sendScene = SendEmotionScene.values().firstOrNull { it.scene == scene } ?: SendEmotionScene.UNKNOWN) {
            SendEmotionScene.MIC, SendEmotionScene.ROOM_CHAT -> emotionViewModel?.sendEmotion(emotionInfo.id, scene)
            SendEmotionScene.UNKNOWN, SendEmotionScene.SESSION_DETAIL -> emotionViewModel?.requestSendEmotion(emotionInfo, sendScene)
            else -> {}
        }
    }

    override fun onEmotionLongClick(emotionInfo: EmotionInfo, view: View) {
        val context = this.context ?: return
        // Declared before the click listeners so they can dismiss the popup that is built after
        // them.
        var popupBuilder: PopupBuilder? = null

        val binding = LayoutEmotionItemOperationBinding.inflate(layoutInflater)
        // The preview loops with sound and is kept alive while the popup is open.
        binding.emotionEffectView.addEntity(EmotionEffectConfig(
            path = emotionInfo.packageUrl,
            emotionNotify = SendEmotionNotify(emotionInfo = emotionInfo),
            layer = 0,
            mute = false,
            loop = true,
            keepAlive = true
        ))
        binding.ivPinned.setOnClickListener {
            // Pin and delete both dismiss the popup right after the request.
            emotionViewModel?.updateCustomEmotion(emotionInfo, EmotionOp.PINNED.op)
            popupBuilder?.dismiss()
        }
        binding.ivDelete.setOnClickListener {
            emotionViewModel?.updateCustomEmotion(emotionInfo, EmotionOp.DELETE.op)
            popupBuilder?.dismiss()
        }

        popupBuilder = PopupBuilder(context).apply {
            focusable = true
            contentView = binding.root
            // Padding values are given in dp and converted to pixels.
            contentPaddingHorizontal = ScreenUtil.dpToPx(15); contentPaddingVertical = ScreenUtil.dpToPx(8)
            backgroundColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
            showArrow = true
            arrowOffsetX = 0
            setArrowSize(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(6))
            dimAmount = 0.25f
            hasCorner = true; cornerRadius = 15
            offsetY = ScreenUtil.dpToPx(5f)
        }
        // Anchored to the long-pressed item view, with the arrow pointing at it.
        popupBuilder.show(view)
    }

    private fun onEmotionSendSuccess() {
        (parentFragment as? RoomEmotionPanelFragment)?.apply { onEmotionSendSuccess() }
    }

    fun updateEmotions(emotionPackage: EmotionPackage) {
        this.emotionPackage = emotionPackage
        updateEmotions()
    }

    private fun updateEmotions() {
        // A custom package puts the add tile in the first cell, so a custom package with 3
        // emotions gives 4 items and a plain one gives 3.
        this.emotions = if (this.emotionPackage?.isCustomEmotionPackage() == true) arrayListOf(EmotionAddItemData) else ArrayList()
        // A null package or null emotion list adds nothing, which leaves only the add tile or an
        // empty grid.
        this.emotions.addAll(this.emotionPackage?.emotionList?.toList()?.map { EmotionInfoItemData(it) } ?: emptyList())
        // A new list instance is submitted each time, so the diffing adapter compares it with the
        // previous one.
        listAdapter.submitList(this.emotions)
    }


    /**
     * Each cell gets half the 6 dp gap on both sides, so neighbouring cells end up 6 dp apart and
     * the outer edges get 3 dp; rows have no top gap and 18 dp below.
     */
    inner class SpacingItemDecoration: RecyclerView.ItemDecoration() {
        @JvmField
        val horizontalSpacing = ScreenUtil.dpToPx(6)
        @JvmField
        val bottomSpacing = ScreenUtil.dpToPx(18)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = 0
            outRect.bottom = bottomSpacing
            outRect.left = horizontalSpacing / 2
            outRect.right = horizontalSpacing / 2
        }
    }
}
