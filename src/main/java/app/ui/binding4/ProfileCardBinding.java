/*
 * Holds typed references to the views of a layout that the static inflate method creates itself,
 * rather than receiving an existing root. inflate builds the view tree, finds four children by id
 * and passes them, with the root, to the constructor. Callers then use the public fields, and
 * getRoot returns the root layout.
 */
package app.ui.binding4;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class ProfileCardBinding implements ViewBinding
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

    public ProfileCardBinding(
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

    /** Inflates the image preview screen (image module layout activity_image_preview). */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With a null parent and attachToRoot false, the tree comes back detached, so the caller
        // must add it to a parent. The root's layout_ attributes are not turned into layout params
        // here.
        View root = inflater.inflate(com.lanlatix.weparty.image.R.layout.activity_image_preview, null, false);
        // Uses the same argument order as the pager binding: back, report_tv and title, then
        // vp_images in place of vp_videos.
        return new ProfileCardBinding((ConstraintLayout) root,
                root.findViewById(com.lanlatix.weparty.image.R.id.back),
                root.findViewById(com.lanlatix.weparty.image.R.id.report_tv),
                root.findViewById(com.lanlatix.weparty.image.R.id.title),
                root.findViewById(com.lanlatix.weparty.image.R.id.vp_images));
    }
}
