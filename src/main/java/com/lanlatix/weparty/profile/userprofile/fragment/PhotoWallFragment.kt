/*
 * Shows a user's photo wall as a four-column grid fed by the activity-scoped ProfileViewModel.
 * initViews registers one binder for photo records and one for the empty placeholder. It also sets
 * up a grid in which any non-photo row takes the full width, and attaches the adapter.
 * observeViewModel parses the profile's photoWall JSON string into URLs on each successful
 * user-info result and submits the built list. The span lookup reads that same submitted list.
 * Each photo item carries the uid taken from the fragment arguments.
 */
package com.lanlatix.weparty.profile.userprofile.fragment

import profilemodel.BaseItem
import profilemodel.EmptyItem
import profilemodel.PhotoWallInfo
import profilemodel.RocketRewardRecord

import app.common.base.Result2

import android.util.Log

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.FragmentViewBindingFactory
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.databinding.LayoutCommonRvBinding
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.photo.PhotoViewBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.google.gson.reflect.TypeToken

import decoration.GridFixedSpacingItemDecoration

import diff.ListItemDiffCallback

class PhotoWallFragment : BaseFragment(R.layout.layout_common_rv) {

    companion object {}

    /**
     * Scoped to the host activity, so user info loaded there reaches this fragment without a
     * separate request.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val binding by FragmentViewBindingFactory.viewBinding(this, LayoutCommonRvBinding::bind)
    private val photoListAdapter by lazy {
        MultiTypeListAdapter<BaseItem>(ListItemDiffCallback())
    }
    /**
     * Re-read on every access; a missing argument bundle or key yields 0.
     */
    private val uid: Long get() = arguments?.getLong("extra_uid", 0L) ?: 0

    override fun initViews() {
        photoListAdapter.register(RocketRewardRecord::class.java, PhotoViewBinder())
        photoListAdapter.register(EmptyItem::class.java, EmptyStateViewBinder())
        // The span count 4 must match the 4 returned for full-width items and the column count
        // passed to the spacing decoration.
        val layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Photos take one column, any other item spans the whole row.
                override fun getSpanSize(position: Int): Int {
                    // getOrNull makes an out-of-range position fall to the full-width case instead
                    // of throwing.
                    return when (photoListAdapter.currentItems.getOrNull(position)) {
                        is RocketRewardRecord -> 1
                        else -> 4
                    }
                }
            }
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(
                GridFixedSpacingItemDecoration(
                    4,
                    DisplayUtil.dp2px(5f),
                    DisplayUtil.dp2px(5f),
                    includeEdge = false
                )
            )
            adapter = photoListAdapter
        }
    }

    override fun observeViewModel() {
        // Only Success results rebuild the list; any other state leaves the list already shown.
        profileViewModel.userInfoLiveData.observe(this) {
            if (it is Result2.Success) {
                val profile = it.data
                // Malformed JSON is logged and treated like a null result, and both become an
                // empty list, so the empty state shows instead of a crash.
                val result = try {
                    getGson().fromJson<List<String>>(profile.photoWall, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    Log.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                } ?: listOf()
                val photoModel = PhotoWallInfo(result, uid)
                var photoWallList = mutableListOf<BaseItem>()
                // An empty list gets exactly one EmptyItem, spanning all 4 columns; three URLs
                // instead give three one-column photo cells in a single row.
                if (photoModel.photos.isEmpty()) {
                    photoWallList.add(EmptyItem(ProfileEmptyType.PhotoWall))
                } else {
                    photoModel.photos.forEach {
                        photoWallList.add(
                            RocketRewardRecord(
                                url = it,
                                uid = photoModel.uid
                            )
                        )
                    }
                }
                // The adapter compares the new list with the previous one using
                // ListItemDiffCallback.
                photoListAdapter.submitList(photoWallList)
            }
        }
    }
}
