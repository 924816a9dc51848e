/*
 * Shows one image in the preview pager. onCreate takes the ImageItem from the "image" argument.
 * initViews then sizes ivPhoto to the item's width and height and loads its URL, with GIF zooming
 * taken from zoomGif.
 */
package com.lanlatix.weparty.image.preview

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.FragmentImagePreviewBinding
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.weparty.module.image.data.ImageItem

class ImagePreviewFragment : BaseFragment(R.layout.fragment_image_preview) {

    private val binding: FragmentImagePreviewBinding by ViewBindingFactory.create(this, FragmentImagePreviewBinding::bind)

    private var imageItem: ImageItem? = null


    override fun initViews() {
        super.initViews()
        binding.ivPhoto.updateLayoutParams<ViewGroup.LayoutParams> {
            // If there is no item, the existing layout width and height are kept.
            width = imageItem?.width ?: width
            height = imageItem?.height ?: height
        }

        // Without an item, an empty path is passed and zooming is not forced.
        binding.ivPhoto.setImagePath(
            urlPath = imageItem?.url ?: "",
            forceZoomable = imageItem?.zoomGif ?: false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null if the arguments are missing or have no "image" entry.
        imageItem = arguments?.getParcelable(KEY_IMAGE)
    }

    companion object {
        private const val KEY_IMAGE = "image"
    }
}
