/*
 * Builds a ranking screen's binding by looking up each required child of an inflated view and
 * failing fast when one is absent. bind walks the child ids in a fixed order, keeps eight views in
 * final fields and casts the given view itself to the constraint-layout root, which getRoot then
 * returns. Three further children must also exist, though no field refers to them.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlatix.weparty.room.R;

public final class RankListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView coinText;

    @NonNull
    public final LinearLayoutCompat cupLayout;

    @NonNull
    public final View changeTimeView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView scoreText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * Callers of this constructor skip the lookups in bind, so they alone must ensure every
     * argument is a real view.
     */
    public RankListBinding(@NonNull ConstraintLayout rootView, @NonNull View changeTimeView,
                           @NonNull LinearLayoutCompat llCup, @NonNull RecyclerView rankList,
                           @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView tvRankCoin,
                           @NonNull AppCompatTextView tvRankScore, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.changeTimeView = changeTimeView;
        this.cupLayout = llCup;
        this.list = rankList;
        this.refreshLayout = refreshLayout;
        this.coinText = tvRankCoin;
        this.scoreText = tvRankScore;
        this.timeText = tvTime;
    }

    @NonNull
    public static RankListBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so when a lookup fails it names the missing view
        // for the error below.
        int id = R.id.change_time_view;
        View changeTimeView = ViewFinder.findChildViewById(id, view);
        if (changeTimeView != null) {
            id = R.id.cl_rank_coin;
            // These three lookups only confirm presence; the cast applies to the result, so a view
            // of another class would throw ClassCastException instead of reaching the error
            // message.
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.iv_arrow;
                if ((AppCompatImageView) ViewFinder.findChildViewById(id, view) != null) {
                    id = R.id.iv_rank_coin;
                    if ((AppCompatImageView) ViewFinder.findChildViewById(id, view) != null) {
                        id = R.id.ll_cup;
                        LinearLayoutCompat llCup = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
                        if (llCup != null) {
                            id = R.id.rank_list;
                            RecyclerView rankList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                            if (rankList != null) {
                                id = R.id.refresh_layout;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id,
                                        view);
                                if (refreshLayout != null) {
                                    id = R.id.tv_rank_coin;
                                    AppCompatTextView tvRankCoin = (AppCompatTextView) ViewFinder.findChildViewById(id,
                                            view);
                                    if (tvRankCoin != null) {
                                        id = R.id.tv_rank_score;
                                        AppCompatTextView tvRankScore = (AppCompatTextView) ViewFinder.findChildViewById(id,
                                                view);
                                        if (tvRankScore != null) {
                                            id = R.id.tv_time;
                                            AppCompatTextView tvTime = (AppCompatTextView) ViewFinder.findChildViewById(id,
                                                    view);
                                            if (tvTime != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root cast requires the passed view to be a
                                                // ConstraintLayout, or a ClassCastException is
                                                // thrown.
                                                return new RankListBinding((ConstraintLayout) view, changeTimeView, llCup,
                                                        rankList, refreshLayout, tvRankCoin, tvRankScore, tvTime);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here. For example, if rank_list is missing, id was
        // last set to R.id.rank_list, so the message ends with that id's full resource name, of
        // the form package:id/rank_list.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than a null binding, so bind
        // never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
