/*
 * Screen component that binds a photo RecyclerView to a MultiTypeAdapter with
 * ProfilePhotoViewBinder and adds drag reordering through PhotoDragCallback. The binder and the
 * drag callback both hold this component. addPhoto appends each accepted photo's local path to
 * selectedImagePath and its item to photoItems. When the component is destroyed, PhotoListRunnable
 * deletes every recorded path on a thread pool.
 */
package com.lanlatix.weparty.profile.cover

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.profile.userprofile.view.ProfilePhotoViewBinder
import app.common.base.lazyNone
import profile.cover.drag.PhotoDragCallback
import profile.adapter.ProfileEditPhotoItemData

class ChooseMultiPhotoViewComp(
    val source: String,
    selectImageObserver: ImageSelectHelper,
    baseActivity: BaseActivity,
    photoRv: RecyclerView,
    viewType: Int,
) : ViewComponent(baseActivity) {

    val imageObserver = selectImageObserver

    private val activity8 = baseActivity

    /**
     * Defaults to 1, so maxPhotoCount reads 1 until set.
     */
    var selectMode = 1

    /**
     * Stays null until set; isGifEnable reads and writes this same field.
     */
    var selectionPending : Boolean? = null

    /** The most photos the list takes; the add tile's click checks it as selectMode. */
    var maxPhotoCount: Int
        get() = selectMode
        set(value) { selectMode = value }

    /** Whether the picker offers GIFs (the picker's gifOpt), kept in selectionPending. */
    var isGifEnable: Boolean?
        get() = selectionPending
        set(value) { selectionPending = value }

    val sourceTag: String get() = source

    val hostContext get() = activity8

    val adapter = MultiTypeAdapter(null)

    val photoItems = arrayListOf<ProfileEditPhotoItemData>()

    /**
     * selectedImagePath and PhotoListRunnable reach this same list through the Lazy.
     */
    val selectedPaths = lazyNone { mutableListOf<String>() }

    val selectedImagePath by selectedPaths

    /**
     * Builds a new list on each call that leaves out add-button tiles, so an empty photoItems
     * yields an empty list.
     */
    val uncheckedPhotos: ArrayList<ProfileEditPhotoItemData>
        get() = photoItems.filter { !it.isAddBtn }.toCollection(ArrayList())

    init {
        adapter.register(ProfileEditPhotoItemData::class.java, ProfilePhotoViewBinder(this, viewType))
        photoRv.adapter = adapter

        val callback = PhotoDragCallback().apply {
            photoComp = this@ChooseMultiPhotoViewComp
            this.adapter = this@ChooseMultiPhotoViewComp.adapter
        }
        // Lets the user drag tiles, with the callback moving items through the adapter.
        ItemTouchHelper(callback).attachToRecyclerView(photoRv)

        // 初始化监听
        baseActivity.lifecycle.addObserver(selectImageObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion runs off the calling thread; with no photo added, the list is empty and nothing
        // is deleted.
        Dispatcher.threadPoolExecutor.execute(PhotoListRunnable(this))
    }

    fun addPhoto(source: String, path: String?, url: String?) {
        // Only photos that have both a local path and a url are added
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) return
        // Recording the path marks that file for deletion in onDestroy.
        selectedImagePath.add(path)
        val itemData = ProfileEditPhotoItemData(null, url, path)
        photoItems.add(itemData)
        // Rebinds every row rather than only the new one.
        adapter.notifyDataSetChanged()
    }
}
