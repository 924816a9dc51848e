/*
 * Holds the views of a form rooted in a MaxHeightScrollView: nine LinearLayoutCompat rows, three
 * texts, an icon, an avatar, a DotView, a spacer, an inner ConstraintLayout and a second
 * MaxHeightScrollView. Three further fields hold TitleContentBinding and SwitchTextBinding
 * objects, whose own views are reached through leftPanel, rightPanel and contentPanel. Every field
 * is final and set only by the constructor, so an instance is a fixed map from name to view.
 * getRoot returns rootView.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.MaxHeightScrollView;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.image.view.NetworkImageView;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final SwitchTextBinding contentPanel;
    @NonNull
    public final LinearLayoutCompat eighthRow;
    @NonNull
    public final DotView dotView;
    @NonNull
    public final LinearLayoutCompat fifthRow;
    @NonNull
    public final LinearLayoutCompat firstRow;
    @NonNull
    public final LinearLayoutCompat fourthRow;
    @NonNull
    public final ImageView iconView;
    /**
     * leftPanel and rightPanel share the TitleContentBinding type, so only their argument position
     * tells them apart.
     */
    @NonNull
    public final TitleContentBinding leftPanel;
    /**
     * rootView and scrollView are both MaxHeightScrollView but arrive as separate arguments. They
     * refer to the same object only if the caller passes the same one twice.
     */
    @NonNull
    public final MaxHeightScrollView rootView;
    @NonNull
    public final TitleContentBinding rightPanel;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final LinearLayoutCompat ninthRow;
    @NonNull
    public final MaxHeightScrollView scrollView;
    @NonNull
    public final LinearLayoutCompat secondRow;
    @NonNull
    public final LinearLayoutCompat seventhRow;
    @NonNull
    public final LinearLayoutCompat sixthRow;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final LinearLayoutCompat thirdRow;
    @NonNull
    public final View spacerView;

    /**
     * Twenty-two arguments, with each row followed by the views that come before the next row:
     * iconView and spacerView follow secondRow, labelText follows thirdRow, and valueText follows
     * fourthRow. Callers must keep this positional order. All nine row arguments share one type,
     * so a misplaced row compiles and binds the wrong view.
     */
    public ScrollFormBinding(@NonNull MaxHeightScrollView rootView, @NonNull LinearLayoutCompat firstRow, @NonNull LinearLayoutCompat secondRow, @NonNull ImageView iconView, @NonNull View spacerView, @NonNull LinearLayoutCompat thirdRow, @NonNull AppCompatTextView labelText, @NonNull LinearLayoutCompat fourthRow, @NonNull AppCompatTextView valueText, @NonNull LinearLayoutCompat fifthRow, @NonNull LinearLayoutCompat sixthRow, @NonNull NetworkImageView avatarImage, @NonNull ConstraintLayout bodyLayout, @NonNull TitleContentBinding leftPanel, @NonNull TitleContentBinding rightPanel, @NonNull LinearLayoutCompat seventhRow, @NonNull SwitchTextBinding contentPanel, @NonNull MaxHeightScrollView scrollView, @NonNull LinearLayoutCompat eighthRow, @NonNull AppCompatTextView badgeText, @NonNull DotView dotView, @NonNull LinearLayoutCompat ninthRow) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.iconView = iconView;
        this.spacerView = spacerView;
        this.thirdRow = thirdRow;
        this.labelText = labelText;
        this.fourthRow = fourthRow;
        this.valueText = valueText;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.avatarImage = avatarImage;
        this.bodyLayout = bodyLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.seventhRow = seventhRow;
        this.contentPanel = contentPanel;
        this.scrollView = scrollView;
        this.eighthRow = eighthRow;
        this.badgeText = badgeText;
        this.dotView = dotView;
        this.ninthRow = ninthRow;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
