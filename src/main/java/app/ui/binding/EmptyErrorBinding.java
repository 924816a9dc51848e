package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.R;

/**
 * The views of layout_common_empty_error, which CommonEmptyErrorView inflates into itself: an
 * image, a title, a subtitle and a button.
 */
public final class EmptyErrorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView button;

    private EmptyErrorBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull TextView button) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyErrorBinding bind(@NonNull View rootView) {
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.iv_error_empty);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_empty_error_title);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.tv_empty_error_sub_title);
        TextView button = ViewBindings.findChildViewById(rootView, R.id.btn_empty_error);
        if (image == null || title == null || subtitle == null || button == null) {
            throw new NullPointerException("Missing a view of layout_common_empty_error");
        }
        return new EmptyErrorBinding(rootView, image, title, subtitle, button);
    }
}
