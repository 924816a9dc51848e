/*
 * Inflates one weekly reward record and gathers its inner layout, its LinearLayout container and
 * two texts into a holder. inflate builds the view tree, attaches it to the parent if asked, then
 * looks up each child by id in a fixed order before calling the constructor. The holder's root is
 * the inflated view itself, which must be a ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatix.weparty.couple.R;
import ViewBindings.ViewFinder;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearStripBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 内部布局
    @NonNull
    public final ConstraintLayout innerLayout;

    // 线性列表容器
    @NonNull
    public final LinearLayout linearList;

    // 标题文
    @NonNull
    public final GameTextView titleText;

    // 副标题文
    @NonNull
    public final GameTextView subtitleText;


    public LinearStripBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout innerLayout,
                             @NonNull LinearLayout linearList,
                             @NonNull GameTextView titleText,
                             @NonNull GameTextView subtitleText) {
        this.rootView = rootView;                   // 初始化根布局
        this.innerLayout = innerLayout;             // 初始化内部约束布局
        this.linearList = linearList;               // 初始化线性列表容器
        this.titleText = titleText;                 // 初始化标题文
        this.subtitleText = subtitleText;           // 初始化副标题文
    }

    // 返回根视图
    /** Inflates layout_couple_week_award_item: one weekly reward record (source, date, its rewards). */
    @NonNull
    public static LinearStripBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the record's own root rather than parent, and
        // a non-null parent still supplies its layout params; attaching is then done by hand just
        // below.
        View rootView = inflater.inflate(R.layout.layout_couple_week_award_item, parent, false);
        if (attachToParent) {
            // Because attaching happens before the lookups, a missing child throws only after the
            // view is already inside parent.
            parent.addView(rootView);
        }
        int id;
        // Ids are checked as cl_bg, ll_main, tvSource, tvTime; the first null result stops with a
        // NullPointerException naming that id.
        id = R.id.cl_bg;
        ConstraintLayout innerLayout = ViewFinder.findChildViewById(id, rootView);
        if (innerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_main;
        LinearLayout linearList = ViewFinder.findChildViewById(id, rootView);
        if (linearList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvSource;
        GameTextView titleText = ViewFinder.findChildViewById(id, rootView);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTime;
        GameTextView subtitleText = ViewFinder.findChildViewById(id, rootView);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a ConstraintLayout, else it throws
        // ClassCastException.
        return new LinearStripBinding((ConstraintLayout) rootView, innerLayout, linearList, titleText, subtitleText);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
