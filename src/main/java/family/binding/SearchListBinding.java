package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Binds a search row of close icon, input and confirm button, plus a result list, an empty text
 * and a marquee title.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AutoMarqueeTextView marqueeTitle;

    /**
     * The text parameters differ in type only by the marquee title; empty text and title must not
     * be swapped.
     */
    public SearchListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView closeIcon,
            @NonNull CommonButton confirmButton,
            @NonNull AppCompatEditText inputEdit,
            @NonNull RecyclerView resultList,
            @NonNull AppCompatTextView emptyText,
            @NonNull AutoMarqueeTextView marqueeTitle
    ) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.resultList = resultList;
        this.emptyText = emptyText;
        this.marqueeTitle = marqueeTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
