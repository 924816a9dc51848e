/*
 * Binds the nine views of a selection cell: inflate builds the view tree from a layout resource,
 * then bind looks up each required child by id and passes the results to the constructor. The
 * lookup stops at the first id it cannot find and throws a NullPointerException naming that
 * resource, so bind never returns a binding with a null field. Callers then use the public fields
 * to reach the button, the four image views and the three text views.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton closeButton;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final NetworkImageView mainImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final NetworkImageView bottomImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView descText;

    public ImageGridBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton closeButton,
                            @NonNull AppCompatImageView leftImage, @NonNull NetworkImageView mainImage,
                            @NonNull AppCompatImageView rightImage, @NonNull NetworkImageView bottomImage,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                            @NonNull AppCompatTextView descText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.leftImage = leftImage;
        this.mainImage = mainImage;
        this.rightImage = rightImage;
        this.bottomImage = bottomImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The package selector's cell (backpack's layout_select_package_good_item). */
    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachment, so the returned view is the layout's own
        // top view and not the parent; a non-null parent still supplies layout params. When
        // attachToParent is true, the view is added to parent afterwards, so parent must be
        // non-null in that case.
        View root = inflater.inflate(com.lanlatix.weparty.backpack.R.layout.layout_select_package_good_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the id lookups, so an inflated layout that lacks any required child fails here
        // and not at a later use of a field.
        return bind(root);
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View root) {
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup failed, which the error message then reports.
        int id;
        // Each break leaves this block early, and the order of the checks decides which id is
        // reported when several are missing: if both btn_select_good and tv_select_good_count are
        // absent, btn_select_good is named because it is checked first.
        missingId: {
            // Resource ids map to fields as follows: btn_select_good to closeButton,
            // iv_select_good_add to leftImage, iv_select_good to mainImage, iv_select_good_delete
            // to rightImage, iv_select_good_theme to bottomImage, and tv_select_good_num, _days
            // and _count to titleText, subtitleText and descText.
            id = com.lanlatix.weparty.backpack.R.id.btn_select_good;
            // findChildViewById returns null when no child carries the id; its generic result is
            // cast to the declared type, so a view of another class under this id fails with a
            // ClassCastException.
            CommonButton closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.iv_select_good_add;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(root, id);
            if (leftImage == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.iv_select_good;
            NetworkImageView mainImage = ViewBindings.findChildViewById(root, id);
            if (mainImage == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.iv_select_good_delete;
            AppCompatImageView rightImage = ViewBindings.findChildViewById(root, id);
            if (rightImage == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.iv_select_good_theme;
            NetworkImageView bottomImage = ViewBindings.findChildViewById(root, id);
            if (bottomImage == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.tv_select_good_num;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.tv_select_good_days;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = com.lanlatix.weparty.backpack.R.id.tv_select_good_count;
            AppCompatTextView descText = ViewBindings.findChildViewById(root, id);
            if (descText == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded; the root itself is cast to
            // ConstraintLayout, so the layout's top view must be one.
            return new ImageGridBinding((ConstraintLayout) root, closeButton, leftImage, mainImage, rightImage,
                    bottomImage, titleText, subtitleText, descText);
        }
        // getResourceName turns the failed numeric id into its full resource name for the
        // exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
