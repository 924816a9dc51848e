/*
 * Holds typed references for a two-sided score layout: a left and a right icon and network avatar,
 * a center icon, one list per side, four text views, a divider and a progress view, all under a
 * ConstraintLayout root. There is no lookup method here, so each view must be found elsewhere and
 * handed to the constructor; the fields are final, so the holder never changes which views it
 * points to.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.norvovo.widget.NorvoVoProgressView;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoScoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final NetworkImageView avatarLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final NetworkImageView avatarRight;

    @NonNull
    public final AppCompatImageView iconCenter;

    @NonNull
    public final RecyclerView leftList;

    @NonNull
    public final RecyclerView rightList;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    /**
     * The divider is typed as a plain View, so any view class in the layout satisfies it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final NorvoVoProgressView progressView;

    /**
     * With fourteen positional parameters and several repeated types, such as three
     * AppCompatImageView and four text views, an argument in the wrong slot still compiles; keep
     * the call in the order of the field declarations.
     */
    public NorvoVoScoreBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconLeft, @NonNull NetworkImageView avatarLeft, @NonNull AppCompatImageView iconRight, @NonNull NetworkImageView avatarRight, @NonNull AppCompatImageView iconCenter, @NonNull RecyclerView leftList, @NonNull RecyclerView rightList, @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4, @NonNull View divider, @NonNull NorvoVoProgressView progressView) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.avatarLeft = avatarLeft;
        this.iconRight = iconRight;
        this.avatarRight = avatarRight;
        this.iconCenter = iconCenter;
        this.leftList = leftList;
        this.rightList = rightList;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.divider = divider;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
