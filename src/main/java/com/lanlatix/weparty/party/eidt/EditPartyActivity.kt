/*
 * A form screen for creating or editing a party activity, whose values all land in
 * statusInfo.configInfo. The topic and description come from two text fields, a start time and
 * duration come from click listeners handed this activity, and an activity type comes from a tag
 * list filled by the view model's official config. onInitComponents either builds a blank
 * statusInfo for creation or pre-fills the fields from an injected one for editing. The text
 * watchers cap input length, update a counter and call refreshActivityConfirm, which enables the
 * confirm button only once every required value is set.
 */
package com.lanlatix.weparty.party.eidt

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.tags.TagSelectListener
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.formatDateMinute
import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.operation.party.data.PartyEditType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import party.binding.EditProfileBinding
import party.activity.PartyActivityType
import resource.ResourceUtils
import app.common.base.Result2
import statusbar.StatusBarHelper

/**
 * 编辑派对
 */
class EditPartyActivity : BaseActivity() {

    /**编辑的类型**/
    @JvmField
    var editType: Int? = null

    /**初始化自定义活动状态数据**/
    @JvmField
    var statusInfo: PartyActivityStatusInfo? = null

    /**初始化选择的标签类型**/
    @JvmField
    var selectedActivityType: Int? = null

    /**
     * Created on first access with no locking, so it must only be touched from the main thread;
     * the watchers and refreshActivityConfirm reach it through the activity reference.
     */
    internal val binding: EditProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        EditProfileBinding.inflate(layoutInflater)
    }
    private val partyViewModel by viewModels<PartyViewModel> { PartyViewModelFactory() }

    /**
     * Holds the activity types currently shown as tags; it is cleared and refilled on each
     * successful config result, so repeated results never duplicate entries.
     */
    private val selectedTags = mutableListOf<PartyActivityType>()

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onObserveViewModel() {
        // Only Result2.Success is handled; any other result leaves the tag section as it was.
        partyViewModel.getPartyActivityOfficialConfig(true).observe(this) {
            if (it is Result2.Success) {
                // Only types whose newActivityChance is true become selectable tags.
                val contentList = it.data.selectiveActivityType.filter { type -> type.newActivityChance }
                // With no eligible types, the tag area and its divider are hidden and
                // configInfo.activityType is left untouched.
                if (contentList.isEmpty()) {
                    binding.contentLayout.visibility = View.GONE
                    binding.frameContainer.visibility = View.GONE
                    binding.dividerFour.visibility = View.GONE
                } else {
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.frameContainer.visibility = View.VISIBLE
                    binding.dividerFour.visibility = View.VISIBLE
                    selectedTags.clear()
                    selectedTags.addAll(contentList)
                    // An injected selectedActivityType overrides the type already stored in
                    // configInfo; if statusInfo is still null when the result arrives, this
                    // override is lost and no tag is marked.
                    selectedActivityType?.let {
                        statusInfo?.configInfo?.activityType = it
                    }
                    // A tag starts selected only when its typeId equals configInfo.activityType
                    // widened to Long, e.g. typeId 3L matches activityType 3; with a null
                    // statusInfo the comparison yields null and the tag is unselected.
                    binding.tagsLayout.setTags(selectedTags.map { item ->
                        TagsLayout.Tag(
                            id = item.typeId,
                            icon = "",
                            text = item.typeName,
                            select = statusInfo?.configInfo?.let { configInfo ->
                                item.typeId == configInfo.activityType.toLong()
                            } == true
                        )
                    })
                }
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.setup(this)
        setContentView(binding.rootView)
        // Any editType other than Create or Edit, including null, leaves the title empty.
        binding.topBar.setTitle(
            when (editType) {
                PartyEditType.Create.type -> {
                    ResourceUtils.getString(R.string.party_create)
                }

                PartyEditType.Edit.type -> {
                    ResourceUtils.getString(R.string.party_edit_activity_title)
                }

                else -> ""
            }
        )

        // descEdit holds the topic and is capped at 80 characters; nameEdit holds the description
        // and is capped at 100.
        binding.descEdit.addTextChangedListener(ThemeTextWatcher(this))
        binding.nameEdit.addTextChangedListener(DescriptionTextWatcher(this))

        binding.secondLayout.setOnClickListener(EditStartTimeClickListener(this))
        binding.firstLayout.setOnClickListener(EditDurationClickListener(this))
        binding.confirmButton.setOnClickListener(SelectCoverClickListener(this))

        binding.tagsLayout.setSelectTagsListener(object : TagSelectListener {
            override fun onTagsSelected(selectTags: List<TagsLayout.Tag>) {
                this@EditPartyActivity.statusInfo?.configInfo?.apply {
                    // Only the first selected tag counts; an empty selection resets activityType
                    // to 0, and the id is narrowed from Long to Int.
                    activityType = selectTags.getOrNull(0)?.id?.toInt() ?: DEFAULT_VALUE
                }
            }
        })

        // Every editType except Edit, null included, takes the create path and replaces any
        // injected statusInfo.
        if (editType != PartyEditType.Edit.type) {
            // 进入创建
            val userInfo = ProfileModule.getSelfInfo()
            // New record with zero ids, times and duration, empty strings, and the current user's
            // fields, falling back to 0, "" or Gender.NO_INIT when no profile is available.
            val statusInfo = PartyActivityStatusInfo(
                0L,
                PartyActivityConfigInfo(DEFAULT_VALUE, DEFAULT_VALUE_LONG, DEFAULT_VALUE_LONG, "", "", "", "", false),
                userInfo?.shortId ?: DEFAULT_VALUE_LONG,
                userInfo?.uid ?: DEFAULT_VALUE_LONG,
                userInfo?.name ?: "",
                userInfo?.url ?: "",
                userInfo?.gender ?: Gender.NO_INIT.gender,
                0L,
                0L,
                0L,
                0L,
                false,
                PartyActivityStatus.Creating.status
            )
            this.statusInfo = statusInfo
            // Start time and duration are 0 here, so refreshActivityConfirm would also keep the
            // button disabled until both are set.
            binding.confirmButton.isEnabled = false
        } else {
            // 进入编辑
            statusInfo?.configInfo?.let {
                binding.descEdit.setText(it.topic)
                binding.nameEdit.setText(it.description)
                // activityStartupTime is multiplied by 1000 before formatting, e.g. 90 becomes
                // 90000.
                binding.submitText.setText(
                    formatDateMinute(it.activityStartupTime * 1000L)
                )
                binding.titleText.setText(
                    ResourceUtils.getString(
                        com.lanlatix.weparty.R.string.common_hours,
                        it.activityDuration
                    )
                )
            }
            // Set last, so it overrides whatever the watchers computed when the setText calls
            // above triggered them.
            binding.confirmButton.isEnabled = true
        }
    }

    companion object {

        /**
         * Zero marks an unset value; refreshActivityConfirm treats a start time or duration of 0
         * as missing.
         */
        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_VALUE_LONG = 0L

        /**
         * Returns nothing; it writes the confirm button state directly. Example: topic "a",
         * description "b", start time 0 and duration 2 gives disabled, because the start time must
         * be greater than 0.
         */
        fun refreshActivityConfirm(activity: EditPartyActivity) {
            val startTime = activity.statusInfo?.configInfo?.activityStartupTime
            val duration = activity.statusInfo?.configInfo?.activityDuration
            activity.binding.confirmButton.isEnabled =
                (activity.binding.descEdit.text.isNotEmpty() &&
                        activity.binding.nameEdit.text.isNotEmpty() &&
                        startTime != null &&
                        startTime > DEFAULT_VALUE_LONG &&
                        duration != null && duration > DEFAULT_VALUE_LONG)
        }
    }

    /**
     * All TextWatcher methods go to the no-op delegate except afterTextChanged, which is
     * overridden below.
     */
    private class DescriptionTextWatcher(
        private val activity: EditPartyActivity,
        private val delegate: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        } // no-op for the callbacks not overridden here
    ) : TextWatcher by delegate {

        override fun afterTextChanged(s: Editable) {
            // A disabled field skips the counter update and the confirm refresh entirely.
            if (activity.binding.nameEdit.isEnabled) {
                var length = s.length
                // Pasting 120 characters keeps the first 100; setText re-enters this method with
                // 100 characters, and the outer call then finishes with length forced to 100.
                if (length > 100) {
                    val newS = s.subSequence(0, 100)
                    activity.binding.nameEdit.setText(newS)
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    Selection.setSelection(activity.binding.nameEdit.text, 100)
                    length = 100
                }
                activity.binding.hintText.text = ResourceUtils.getString(
                    R.string.party_activity_desc_num,
                    length
                )
                refreshActivityConfirm(activity)
            }
        }
    }

    private class ThemeTextWatcher(
        private val activity: EditPartyActivity,
        private val delegate: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        } // no-op for the callbacks not overridden here
    ) : TextWatcher by delegate {

        override fun afterTextChanged(s: Editable) {
            // Same flow as the description watcher but with an 80-character cap, e.g. 85
            // characters are cut to 80 and counterText shows 80.
            if (activity.binding.descEdit.isEnabled) {
                var length = s.length
                if (length > 80) {
                    val newS = s.subSequence(0, 80)
                    activity.binding.descEdit.setText(newS)
                    Selection.setSelection(activity.binding.descEdit.text, 80)
                    length = 80
                }
                activity.binding.counterText.text = ResourceUtils.getString(
                    R.string.party_activity_theme_num,
                    length
                )
                refreshActivityConfirm(activity)
            }
        }
    }
}
