/*
 * Binds a layout holding one text: bind finds the text under an inflated ConstraintLayout root and
 * pairs the two in a holder.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 文本控件
    @NonNull
    public final AppCompatTextView textView;


    public TextCardBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AppCompatTextView textView) {
        this.rootView = rootView;   // 初始化根布局
        this.textView = textView;   // 初始化文本控件
    }

    /**
     * Binds layout_cp_give_empty_item: its one text (tv_content).
     */
    @NonNull
    public static TextCardBinding bind(@NonNull View view) {
        // A null lookup result throws a NullPointerException whose message holds the full resource
        // name of tv_content.
        int id = com.lanlatix.weparty.couple.R.id.tv_content;
        AppCompatTextView textView = ViewBindings.ViewFinder.findChildViewById(id, view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast requires the bound view to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        return new TextCardBinding((ConstraintLayout) view, textView);
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the root passed to bind.
        return rootView;
    }
}
