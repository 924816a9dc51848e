/*
 * Inflates and binds a country row: a ConstraintLayout with a flag image, a country name and a
 * bottom line view. inflate creates the row and hands it to bind. bind resolves bottom_line,
 * tv_country and iv_country_flag in a nested chain and throws naming the first one that is absent.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.profile.R;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ItemViewImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The constructor takes the line view, the title, the root and then the image, which is not
     * the field order. bind passes them in exactly this sequence.
     */
    public ItemViewImageBinding(
            @NonNull View placeholderView,
            @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /** Inflates layout_country_item (a country row) and binds it. */
    @NonNull
    public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_country_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewImageBinding bind(@NonNull View rootView) {
        // bottom_line is bound as a plain View, so any view type with that id satisfies the
        // lookup.
        int id = R.id.bottom_line;
        View placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView != null) {
            id = R.id.tv_country;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.iv_country_flag;
                NetworkImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    return new ItemViewImageBinding(placeholderView, titleText, (ConstraintLayout) rootView, imageView);
                }
            }
        }
        // Reached only when a lookup returned null. For example, if bottom_line and tv_country
        // exist but iv_country_flag does not, id is R.id.iv_country_flag and the message names it.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
