/*
 * Hosts the super-admin penalty form for either a user or a room. The id fields start at zero or
 * null and are assigned from outside; onPreCreate hands the activity to Router.inject. initViews
 * locks the target id into the input and wires the operation list, the two-column reason grid and
 * the image and video upload widgets. loadData attaches the picker observers and fills the
 * remaining counts, the admin mode and both lists from SuperAdminViewModel. The result callbacks
 * in this package read punishmentReasonType and the counts from here, and decrement the counts
 * after a successful penalty reply.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.upload.UploadCallback
import com.lanlatix.frame.commonui.widget.upload.UploadFileItem
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.superadmin.R
import com.lanlatix.weparty.superadmin.userpenalty.dialog.PenalizeConfirmDialog
import com.lanlatix.weparty.superadmin.viewmodel.SuperAdminViewModel
import com.lanlatix.weparty.util.previewImageUris
import com.lanlatix.weparty.videoselect.ActivityResultObserver
import com.lanlatix.weparty.videoselect.VideoSelectRequest
import recycler.decoration.GridSpacingDecoration
import layout.binding.FormBinding
import penalty.data.PunishmentOperationItem
import penalty.data.PunishmentReasonItem
import penalty.ui.PunishmentOperationItemBinder
import penalty.ui.PunishmentReasonItemBinder
import resource.ResourceUtils
import statusbar.StatusBarHelper
import roomattr.IRoomAttrViewModel

class UserPenaltyActivity : BaseActivity() {

    /**
     * Zero means unset. initViews and loadData test these with > 0, and the room id wins when both
     * are set.
     */
    var userId: Long = 0L
    var roomId: Long = 0L
    /**
     * When non-null, initViews copies it into superAdminViewModel.adminUid.
     */
    var presetRoomId: Long? = null

    /**
     * Replaced by adminRole once loadSuperAdminPenalty emits. Only the value 1 enables the level
     * check in showPenalizeConfirmDialog, so that check is off until the server answers.
     */
    private var penaltyMode: Int = 3

    // 普通处罚的剩余次数
    var remainingUserPenalties: Int = 0
    // 房间操作的剩余次数
    var remainingRoomPenalties: Int = 0

    /**
     * Created without synchronization on first use; setContentView in initViews triggers it, and
     * the picker observers later add items through it.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        FormBinding.inflate(layoutInflater)
    }

    internal val punishmentOperationsAdapter by lazyNone {
        MultiTypeAdapter(null)
    }

    internal val punishmentReasonsAdapter by lazyNone {
        MultiTypeAdapter(null)
    }

    internal val superAdminViewModel by viewModels<SuperAdminViewModel>()

    /**
     * Starts as UN_KNOWN and is never assigned in this class. The reason grid's binder receives
     * this activity, and both user callbacks and CompleteRoomInfoCallback read the value when
     * their lookup returns.
     */
    var punishmentReasonType = PunishmentReasonType.UN_KNOWN

    /**
     * Nullable, which is why loadData reaches it through ?.apply.
     */
    internal val profileViewModel by lazyNone {
        ProfileModule.observeUserAlias(this)
    }

    /**
     * The as? cast yields null when the created observer is not an IRoomAttrViewModel.
     */
    internal val roomViewModel by lazyNone {
        RoomModule.createRoomObserver(this) as? IRoomAttrViewModel
    }

    /**
     * Attached to the lifecycle in loadData and launched from the image widget's onAddClick.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectHelper(activityResultRegistry) {
            override fun onImageSelected(
                source: String,
                filePath: String?,
                fileUri: String?,
                mediaType: MediaType
            ) {
                // A result missing either the path or the uri adds nothing to the widget.
                if (filePath.isNullOrEmpty() || fileUri.isNullOrEmpty()) return
                binding.uploadImages.addItems(
                    listOf(
                        UploadFileItem(
                            fileUri,
                            4,
                            filePath,
                            false
                        )
                    )
                )
            }
        }
    }

    private val selectVideoObserver by lazyNone {
        object : ActivityResultObserver(activityResultRegistry) {
            override fun onResult(requestCode: Int, source: String, filePath: String?, fileUri: String?) {
                // Same guard as the image picker: both a path and a uri are needed before an item
                // is added.
                if (filePath.isNullOrEmpty() || fileUri.isNullOrEmpty()) return
                binding.uploadVideos.addItems(
                    listOf(
                        UploadFileItem(
                            fileUri,
                            4,
                            filePath,
                            false
                        )
                    )
                )
            }
        }
    }

    override fun initViews() {
        StatusBarHelper.setStatusBarTransparent(this)
        setContentView(binding.root)

        // With both ids set, the input shows the room id. With neither set, the input stays
        // editable for manual entry.
        if (roomId > 0L) {
            binding.userIdTitle.text = ResourceUtils.getString(R.string.super_admin_roomd_id)
            binding.input.isEnabled = false
            binding.input.setText(roomId.toString())
        } else if (userId > 0L) {
            binding.userIdTitle.text = ResourceUtils.getString(R.string.super_admin_user_id)
            binding.input.isEnabled = false
            binding.input.setText(userId.toString())
        }
        presetRoomId?.let {
            superAdminViewModel.adminUid = it
        }
        binding.punishmentOperationCheckList.setHasFixedSize(true)
        binding.punishmentOperationCheckList.adapter = punishmentOperationsAdapter
        // Vertical scrolling is turned off, so the list never scrolls by itself.
        binding.punishmentOperationCheckList.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        punishmentOperationsAdapter.register(PunishmentOperationItem::class.java, PunishmentOperationItemBinder())

        binding.punishmentReasonGridView.setHasFixedSize(true)
        binding.punishmentReasonGridView.adapter = punishmentReasonsAdapter
        // Two columns. The GridSpacingDecoration below also gets 2 and must stay in step with this
        // span count.
        binding.punishmentReasonGridView.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        punishmentReasonsAdapter.register(PunishmentReasonItem::class.java, PunishmentReasonItemBinder(this))

        binding.punishmentReasonGridView.addItemDecoration(
            GridSpacingDecoration(
                2,
                ScreenUtil.dpToPx(8F),
                ScreenUtil.dpToPx(8F),
                false
            )
        )
        binding.submitButton.setOnClickListener(CompleteClickListener(this))
        binding.uploadImages.callback = (object : UploadCallback {
            override fun onItemRemoved(
                uriList: ArrayList<String>,
                pathList: ArrayList<String>,
                index: Int
            ) {
                // This callback is used here to open a preview of the image at index within the
                // full uri list.
                previewImageUris(this@UserPenaltyActivity, uriList, index, ProfileModule.getSelfUid())
            }

            override fun onAddClick() {
                selectImageObserver.selectImage(clipParamData = null, mediaType = MediaType.IMAGE)
            }
        })
        binding.uploadVideos.callback = (object : UploadCallback {
            override fun onItemRemoved(
                uriList: ArrayList<String>,
                pathList: ArrayList<String>,
                index: Int
            ) {
                val uri = Uri.parse(uriList[index])
                // The activity is started from whatever is on top. When topActivity is null,
                // nothing opens.
                AppManager.topActivity?.apply {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(uri, "video/*")
                    startActivity(intent)
                }
            }

            override fun onAddClick() {
                selectVideoObserver.launcher.launch(VideoSelectRequest(1, ""))
            }

        })
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun loadData() {
        // The picker observers attach here, so image and video picks depend on loadData having
        // run.
        lifecycle.addObserver(selectImageObserver)
        lifecycle.addObserver(selectVideoObserver)

        // Only in pure user mode is the input replaced by the loaded user's shortId, or cleared
        // when the load fails. In room mode it keeps the room id.
        if (userId > 0L && roomId <= 0L) {
            profileViewModel?.apply {
                getUserInfo(userId).observe(this@UserPenaltyActivity) {
                    if (it is Result2.Success) {
                        binding.input.setText(it.data.shortId.toString())
                    } else {
                        binding.input.setText("")
                    }
                }
            }
        }

        // Until this emits, both counts are 0, so any confirm dialog opened earlier gets the
        // no-remaining-count tip.
        superAdminViewModel.loadSuperAdminPenalty().observe(this) {
            remainingUserPenalties = it.normalNum
            remainingRoomPenalties = it.severeNum
            penaltyMode = it.adminRole
        }
        superAdminViewModel.loadPunishmentOperations().observe(this) {
            // The whole list is replaced and notifyDataSetChanged redraws every row.
            punishmentOperationsAdapter.items = it
            punishmentOperationsAdapter.notifyDataSetChanged()
        }
        superAdminViewModel.loadPunishmentReasons().observe(this) {
            punishmentReasonsAdapter.items = it
            punishmentReasonsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reached from the user-info callbacks. It chooses the prompt and canPenalize, then always
     * opens the confirm dialog.
     */
    fun showPenalizeConfirmDialog(
        userInfo: UserInfo,
        punishmentOperations: List<PunishmentOperationType>,
        punishmentReasonType: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>
    ) {
        var canPenalize = true
        // The checks run in order. Normal 0 and room 0 give the no-count tip even for a level 7
        // user. Normal 0 with room 2 passes, because the two counts are summed. Mode 1 with a
        // level 5 user gives the level tip. A level 4 user, or any level outside mode 1, gets the
        // normal tip.
        val message = if (remainingUserPenalties + remainingRoomPenalties  <= 0) {
            canPenalize = false
            ResourceUtils.getString(R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
        } else if (penaltyMode == 1 && userInfo.level >= 5) {
            // 模式 1 下不能处罚等级不低于 5 的用户
            canPenalize = false
            ResourceUtils.getString(R.string.super_admin_user_penalty_level_ge_5_user_tip)
        } else {
            ResourceUtils.getString(R.string.super_admin_user_penalty_normal_user_tip)
        }
        // A false canPenalize still opens the dialog; the flag goes to UserPenaltyAction together
        // with the other inputs.
        PenalizeConfirmDialog(
            UserPenaltyAction(
                this,
                userInfo,
                punishmentOperations,
                punishmentReasonType,
                evidencePictures,
                evidenceVideos,
                canPenalize
            )
        ).apply {
            // The prompt and the user travel in the dialog's arguments under these keys, which
            // must match the ones the dialog reads.
            arguments = Bundle().apply {
                putString("extra_message", message)
                putParcelable("extra_user_info", userInfo)
            }
        }.show(supportFragmentManager)
    }
}
