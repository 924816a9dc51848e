/*
 * Holds typed references to the views of an already inflated screen, built by the static bind
 * method from its root view. bind looks up four children by id and passes them, with the root, to
 * the constructor. Callers then read the public final fields directly, and getRoot hands back the
 * root layout.
 */
package app.ui.binding4;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class PagerCardBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final ViewPager contentPager;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public PagerCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView thumbnailView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ViewPager contentPager)
    {
        this.rootLayout = rootLayout;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentPager = contentPager;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }

    /** Binds the video preview screen (image module layout activity_video_preview). */
    @NonNull
    public static PagerCardBinding bind(@NonNull View root)
    {
        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        // The ids map in argument order: back fills thumbnailView, report_tv fills titleText,
        // title fills subtitleText and vp_videos fills contentPager.
        return new PagerCardBinding((ConstraintLayout) root,
                root.findViewById(com.lanlatix.weparty.image.R.id.back),
                root.findViewById(com.lanlatix.weparty.image.R.id.report_tv),
                root.findViewById(com.lanlatix.weparty.image.R.id.title),
                root.findViewById(com.lanlatix.weparty.image.R.id.vp_videos));
    }
}
