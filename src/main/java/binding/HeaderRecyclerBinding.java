/*
 * Binds a section layout of a title text above a list of goods: bind finds both children under an
 * inflated root and passes them, with the root, to the constructor.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HeaderRecyclerBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 列表控件
    @NonNull
    public final RecyclerView recyclerView;

    // 文本控件
    @NonNull
    public final AppCompatTextView textView;


    /**
     * Takes the text view first and the root second, not in field order; bind calls it with
     * exactly this order.
     */
    public HeaderRecyclerBinding(@NonNull AppCompatTextView textView,
                                @NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;               // 初始化根布局
        this.recyclerView = recyclerView;       // 初始化列表控件
        this.textView = textView;               // 初始化文本控件
    }

    /**
     * Binds layout_cp_give_good_section_item: the section title (tv_title) over its goods (rv_good).
     */
    @NonNull
    public static HeaderRecyclerBinding bind(@NonNull View view) {
        // The title is looked up before the list, so when both are missing the
        // NullPointerException names tv_title only.
        int id = com.lanlatix.weparty.couple.R.id.tv_title;
        AppCompatTextView textView = ViewBindings.ViewFinder.findChildViewById(id, view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = com.lanlatix.weparty.couple.R.id.rv_good;
        RecyclerView recyclerView = ViewBindings.ViewFinder.findChildViewById(id, view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root itself must be a ConstraintLayout; another root type throws ClassCastException
        // here even though both children were found.
        return new HeaderRecyclerBinding(textView, (ConstraintLayout) view, recyclerView);
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
