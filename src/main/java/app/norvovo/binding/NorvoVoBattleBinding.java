/*
 * Holds typed references to the views of a two-sided layout: a left and a right panel, an icon,
 * four avatar views, six text views, two dividers and a progress view. Nothing here finds or
 * inflates views, so whoever builds the holder must already have each view and pass them to the
 * constructor in the declared order. Every field is final, so the set of views stays fixed for the
 * life of the holder.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.norvovo.widget.NorvoVoProgressView;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoBattleBinding implements ViewBinding {
    /**
     * The root is typed as a plain View rather than a container, so callers cannot rely on it
     * being any particular layout class.
     */
    @NonNull
    public final View root;

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AvatarView avatar1;

    @NonNull
    public final AvatarView avatar2;

    @NonNull
    public final AvatarView avatar3;

    @NonNull
    public final AvatarView avatar4;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    @NonNull
    public final AppCompatTextView text6;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final NorvoVoProgressView progressView;

    /**
     * The parameters are positional and many share a type, so swapping two AvatarView or text
     * arguments still compiles but wires the wrong view to a field; match the order of the field
     * declarations.
     */
    public NorvoVoBattleBinding(@NonNull View root, @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel, @NonNull AppCompatImageView iconView, @NonNull AvatarView avatar1, @NonNull AvatarView avatar2, @NonNull AvatarView avatar3, @NonNull AvatarView avatar4, @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4, @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull NorvoVoProgressView progressView) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.iconView = iconView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.avatar4 = avatar4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
