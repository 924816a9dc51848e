/*
 * Pages through the visitor list and publishes the accumulated items through visitorsState. Each
 * load requests page pageNumber + 1, appends the mapped items to a shared list, and advances the
 * counter only when the page has items. A refresh resets both the counter and the list first. When
 * a page is empty or the call fails, the items already loaded are republished if there are any, so
 * the screen keeps what it has.
 */
package com.lanlatix.weparty.visitors.viewmodel

import app.user.access.UserAccessApi
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import app.common.base.Result2
import app.common.base.lazyNone as createLazy
import kotlinx.coroutines.launch
import visitors.list.VisitorListItem
import visitors.list.VisitorListReq

class HistoryVisitorsViewModel : BaseViewModel() {

    /**
     * Number of pages loaded so far; the next request asks for pageNumber + 1, so after two pages
     * it asks for page 3.
     */
    private var pageNumber = 0

    private val visitorsHttpService by createLazy {
        App.instance.networkService.create(UserAccessApi::class.java)
    }
    val visitorsState = MutableLiveData<Result2<List<VisitorListItem>>>()

    /**
     * Holds the items from every page loaded so far; it is cleared only on refresh.
     */
    private val visitors = arrayListOf<VisitorListItem>()

    fun loadVisitorsList(isRefresh: Boolean, read: Boolean) {
        if (isRefresh) {
            pageNumber = 0
            visitors.clear()
        }
        obtainScope().launch {
            val res = visitorsHttpService.getAccessList(VisitorListReq(pageNumber + 1, read = read))
            if (res is  Result2.Success) {
                // A missing list is treated the same as an empty page
                val infos = res.data.data?.infos
                if (infos.isNullOrEmpty()) {
                    if (visitors.isEmpty()) {
                        visitorsState.setLiveValue(Result2.Success(emptyList()), true)
                    } else {
                        visitorsState.setLiveValue(Result2.Success(visitors), true)
                    }
                    return@launch
                }
                // Incremented before mapping so that the next call requests the following page.
                pageNumber++
                launch {
                    val visitorsList = ArrayList<VisitorListItem>()
                    infos.forEach {
                        // Entries without userInfo are dropped, so a page can add fewer items than
                        // infos holds.
                        it.userInfo?.let { user ->
                            user.let { info ->
                                visitorsList.add(
                                    VisitorListItem(
                                        it.timestamp,
                                        info,
                                        it.hidden
                                    )
                                )
                            }
                        }
                    }
                    visitors.addAll(visitorsList)
                    visitorsState.setLiveValue(Result2.Success(visitors), true)
                }

            } else if (res is Result2.Failed) {
                // A failure is shown only when nothing has been loaded yet.
                if (visitors.isEmpty()) {
                    visitorsState.setLiveValue(Result2.Failed(CommonDataNullError()), true)
                } else {
                    visitorsState.setLiveValue(Result2.Success(visitors), true)
                }
            }
        }
    }
}
