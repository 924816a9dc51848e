/*
 * Groups a preview row whose root is a LinearLayout holding a network image, a TagsLayout and a
 * title text. The views are given to the constructor, and getRoot returns the LinearLayout.
 */
package app.profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ItemTagsPreviewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NetworkImageView previewImage;

    @NonNull
    public final TagsLayout tagsLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order matches the field order. Nothing is looked up or validated here.
     */
    public ItemTagsPreviewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull NetworkImageView previewImage,
            @NonNull TagsLayout tagsLayout,
            @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.tagsLayout = tagsLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
