/*
 * Binds a search-and-select page: a ConstraintLayout root with a search field, a clear button, a
 * confirm button, a hint, a selection count and a RecyclerView of results. bind looks up all six
 * children by id and checks them together, then passes them in constructor order. Nothing here
 * inflates a layout, so the caller supplies an inflated root.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView btnClear;

    @NonNull
    public final CommonButton btnConfirm;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvHint;

    /**
     * Declared as AutoMarqueeTextView, so the view under tv_admin_select_count must be that type
     * or the lookup throws ClassCastException.
     */
    @NonNull
    public final AutoMarqueeTextView tvAdminSelectCount;

    /**
     * The parameter order matches the field order and the call at the end of bind. Keep the three
     * lists aligned when adding a view.
     */
    public SearchListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView btnClear,
            @NonNull CommonButton btnConfirm,
            @NonNull AppCompatEditText etSearch,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvHint,
            @NonNull AutoMarqueeTextView tvAdminSelectCount
    ) {
        this.rootLayout = rootLayout;
        this.btnClear = btnClear;
        this.btnConfirm = btnConfirm;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.tvHint = tvHint;
        this.tvAdminSelectCount = tvAdminSelectCount;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** The family administrator page (activity_family_administrator). */
    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Each generic lookup infers its type from the variable, so a type mismatch fails here
        // with ClassCastException. An absent id gives null and is handled by the combined check
        // below.
        AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.btn_clear);
        CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.btn_confirm);
        AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.et_search);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.recyclerView);
        AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_hint);
        AutoMarqueeTextView tvAdminSelectCount = ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tv_admin_select_count);
        // One combined check means the message cannot say which of the six views was missing. Any
        // single null rejects the root.
        if (btnClear == null || btnConfirm == null || etSearch == null || recyclerView == null || tvHint == null
                || tvAdminSelectCount == null) {
            throw new NullPointerException("Missing required view in activity_family_administrator");
        }
        return new SearchListBinding((ConstraintLayout) rootView, btnClear, btnConfirm, etSearch, recyclerView, tvHint,
                tvAdminSelectCount);
    }
}
