package com.lanlatix.weparty.profile.tags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.tags.TagSelectListener
import com.lanlatix.frame.commonui.widget.tags.TagsLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.stat.UserLabelStatEvent
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.FragmentUserTagsEditBinding
import com.lanlatix.weparty.profile.tags.view.TagClassLayout
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import resource.ResourceUtils as StringResources
import app.common.base.Result2
import toast.ToastUtils

/**
 * Bottom sheet for editing the current user's tags. It builds one TagClassLayout per tag class,
 * keeps the total selection at no more than MAX_TAGS_CAN_SELECT, and saves every class's selection
 * when the user confirms.
 */
class UserTagsEditFragment : BottomDialogFragment(R.layout.fragment_user_tags_edit) {

    /**
     * The ViewModel is scoped to the activity, so any other fragment that uses the same owner and
     * factory gets this same instance.
     */
    private val userTagsViewModel by viewModels<UserTagsViewModel> (ownerProducer = {
        requireActivity()
    },factoryProducer = {
        ProfileViewModelFactory()
    })

    private val binding by viewBinding(FragmentUserTagsEditBinding::bind)
    /**
     * A value of exactly 1 hides the close button, shows the tip and makes the dialog
     * non-cancelable; null or any other value keeps the default behaviour.
     */
    var from: Int ?= 0
    /**
     * Layouts are added in the order the server returns classes and are cleared in onDestroyView.
     */
    private val tagsClassLayouts = arrayListOf<TagClassLayout>()

    private fun confirm() {
        // Keyed by tag class id, and every class gets an entry even when its selection is empty;
        // if two layouts share a class id, the later one overwrites the earlier.
        val selectLabels = HashMap<Long,List<Long> >()
        for (layout in tagsClassLayouts) {
            selectLabels[layout.labelClass!!.id] = layout.getAllSelectLabelIds()
        }
        userTagsViewModel.setUserTags(selectLabels).observe(this) {
            // On success, one stat event is reported per class and then the sheet closes; on
            // failure an error toast is shown and the sheet stays open.
            if (it is Result2.Success) {
                selectLabels.entries.forEach { entry->
                    val stat = UserLabelStatEvent(UserLabelStatEvent.Action.INFO)
                    stat.userIdParam.set(ProfileModule.getSelfUid())
                    stat.typeParam.set(entry.key)
                    // Joins the ids with commas, so ids 3 and 7 give "3,7" and an empty selection
                    // gives an empty string.
                    var labels = ""
                    entry.value.forEach { tagId->
                        if (labels.isEmpty()) {
                            labels = tagId.toString()
                        } else {
                            labels = "$labels,$tagId"
                        }
                    }
                    stat.labelsParam.set(labels)
                    stat.report()
                }
                dismiss()
            }else if (it is Result2.Failed) {
                ToastUtils.showError(it)
            }
        }
    }

    /**
     * Recounts the selected ids across all classes each time any selection changes, so the lock
     * state reflects the whole sheet.
     */
    fun showSelectTags() {
        val allSelectTags = arrayListOf<Long>()
        for (layout in tagsClassLayouts) {
            allSelectTags.addAll(layout.getAllSelectLabelIds())
        }

        val count = allSelectTags.size
        // At exactly 8 selected ids every layout blocks new picks; deselecting one brings the
        // count to 7 and unlocks them all again.
        if (count == MAX_TAGS_CAN_SELECT) {
            for (layout in tagsClassLayouts) {
                layout.setCanSelect(false)
            }
        }else {
            for (layout in tagsClassLayouts) {
                layout.setCanSelect(true)
            }
        }
        binding.editTagsTitle.text = StringResources.getString(R.string.profile_edit_select_tags,count)
    }

    override fun getCancelable(): Boolean {
        // Returns false only when from is 1, so a null from still allows cancelling.
        return from == null || from != 1
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return from == null || from != 1
    }

    override fun initViews() {
        super.initViews()
        if (from != null && from == 1) {
            binding.closeBtn.visibility = View.GONE
            binding.editTagsTip.visibility = View.VISIBLE
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        binding.confirmBtn.setOnClickListener {
            confirm()
        }
    }

    override fun loadData() {
        super.loadData()
        userTagsViewModel.getUserAllTags(ProfileModule.getSelfUid()).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                for (tagItem in result.data) {
                    // Each layout is attached to the container and tracked before its class data
                    // is set, so showSelectTags sees it.
                    TagClassLayout(requireContext()).apply {
                        this.setSelectTagsListener(object : TagSelectListener{
                            override fun onTagsSelected(selectTags: List<TagsLayout.Tag>) {
                                showSelectTags()
                            }
                        })
                        this@UserTagsEditFragment.binding.tagsContainer.addView(this)
                        tagsClassLayouts.add(this)
                        setUserLabelClass(tagItem)
                    }
                }
                // Sets the initial count title and lock state once all layouts have been built.
                showSelectTags()
            } else if (result is Result2.Failed) {
                ToastUtils.showError(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views; loadData refills the list for the next view.
        tagsClassLayouts.clear()
    }

    companion object {
        private const val MAX_TAGS_CAN_SELECT = 8
    }
}
