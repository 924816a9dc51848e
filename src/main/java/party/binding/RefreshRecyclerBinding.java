/*
 * Holds eight views under a ConstraintLayout root: a title text, an action button, a top bar,
 * content and footer layouts, a SmartRefreshLayout and a RecyclerView. There is no inflate or
 * bind, so instances come only from the constructor, and getRoot returns the root.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CommonButton actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CommonTopBar topBar;

    /**
     * Arguments are stored unchanged in the like-named fields; three parameters are
     * ConstraintLayouts (root, content, footer), so passing them in the wrong order still compiles
     * and binds the wrong views.
     */
    public RefreshRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText, @NonNull CommonButton actionButton,
            @NonNull ConstraintLayout contentLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView listView, @NonNull ConstraintLayout footerLayout,
            @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
