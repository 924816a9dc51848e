package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.text.ExpandLayout;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for an expandable section holding an ExpandLayout, a divider, an image, a title, a
 * subtitle and a list.
 */
public final class ExpandableBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ExpandLayout expandLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Title and subtitle are both AppCompatTextView and are separated by the list in the
     * parameters, so keep the order when calling.
     */
    public ExpandableBinding(@NonNull ConstraintLayout rootView2, @NonNull ExpandLayout expandLayout2, @NonNull View divider2, @NonNull NetworkImageView image2, @NonNull AppCompatTextView titleText2, @NonNull RecyclerView recyclerView2, @NonNull AppCompatTextView subtitleText2) {
        this.root = rootView2;
        this.expandLayout = expandLayout2;
        this.divider = divider2;
        this.image = image2;
        this.titleText = titleText2;
        this.recyclerView = recyclerView2;
        this.subtitleText = subtitleText2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
