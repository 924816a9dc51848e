/*
 * Pairs a ConstraintLayout root with a single RecyclerView, both located by whoever calls the
 * constructor.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListOnlyBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 列表控件
    @NonNull
    public final RecyclerView recyclerView;


    /**
     * No lookup or null check happens here; both arguments go straight into the fields.
     */
    public ListOnlyBinding(@NonNull ConstraintLayout rootView,
                          @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;               // 初始化根布局
        this.recyclerView = recyclerView;       // 初始化列表控件
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored root.
        return rootView;
    }
}
