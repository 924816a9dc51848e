package com.lanlatix.weparty.profile.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import profile.adapter.ProfileDiffItem

// Pushes each combined item list into the view model's live data.
class ProfileLikeListCollector<T>(val viewModel: ProfileViewModel) : FlowCollector<T> {

    /**
     * Each emitted value replaces the whole like list.
     */
    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not a list of items fails only when read.
        @Suppress("UNCHECKED_CAST")
        viewModel.setLiveValue(viewModel.likeListResult, value as List<ProfileDiffItem>, true)
    }
}
