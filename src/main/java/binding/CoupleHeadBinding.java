/*
 * Collects typed references to the views of a two-person header layout: two nested head bindings,
 * a name text for each side, a value text, two marquee number texts and three image views. The
 * static bind method walks a fixed list of resource ids under an already inflated root, checks and
 * casts each lookup, and passes the results to the constructor in one call. Every field is final,
 * so the set of views is fixed once bind returns, and getRoot hands the root back to code that
 * works through the ViewBinding interface.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.weparty.couple.R;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

import androidx.viewbinding.ViewBinding;
import ViewBindings.ViewFinder;

public final class CoupleHeadBinding implements ViewBinding {
    // 根布局
    @NonNull
    public final ConstraintLayout rootView;

    // 第一个头部布局
    @NonNull
    public final IncludeHeadBinding headerOne;

    // 第二个头部布局
    @NonNull
    public final IncludeHeadBinding headerTwo;

    // 背景图标
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivTopNumber;

    // CP值文本
    @NonNull
    public final GameTextView gameText;

    // 用户名称文本1
    @NonNull
    public final UserNameTextView tvName1;

    // 用户名称文本2
    @NonNull
    public final UserNameTextView tvName2;

    // 顶部数字文本
    @NonNull
    public final AutoMarqueeTextView tvTopNumber;

    // 顶部数字文本2
    @NonNull
    public final AutoMarqueeTextView tvTopNumber2;


    public CoupleHeadBinding(@NonNull ConstraintLayout rootView,
                            @NonNull IncludeHeadBinding headerOne,
                            @NonNull IncludeHeadBinding headerTwo,
                            @NonNull ImageView iconOne,
                            @NonNull ImageView ivLine,
                            @NonNull ImageView ivTopNumber,
                            @NonNull GameTextView gameText,
                            @NonNull UserNameTextView tvName1,
                            @NonNull UserNameTextView tvName2,
                            @NonNull AutoMarqueeTextView tvTopNumber,
                            @NonNull AutoMarqueeTextView tvTopNumber2) {
        this.rootView = rootView;               // 初始化根布局
        this.headerOne = headerOne;             // 初始化第一个头部布局
        this.headerTwo = headerTwo;             // 初始化第二个头部布局
        this.iconOne = iconOne;                 // 初始化背景图标
        this.ivLine = ivLine;                 // 初始化图标2
        this.ivTopNumber = ivTopNumber;             // 初始化图标3
        this.gameText = gameText;               // 初始化CP值文本
        this.tvName1 = tvName1;                 // 初始化用户名称文本1
        this.tvName2 = tvName2;                 // 初始化用户名称文本2
        this.tvTopNumber = tvTopNumber;           // 初始化顶部数字文本
        this.tvTopNumber2 = tvTopNumber2;           // 初始化顶部数字文本2
    }

    /**
     * rootView must be the inflated header's ConstraintLayout, since the last step casts it and
     * would throw ClassCastException otherwise. Ids are tried top to bottom, and the first null
     * result ends the method with a NullPointerException whose message is the full resource name
     * from getResourceName. If tv_name1 and tv_name2 were both absent, only tv_name1 would be
     * reported, because its check throws first.
     */
    @NonNull
    public static CoupleHeadBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so each message names exactly the id that was
        // just tried.
        int id = R.id.include_head1;
        View headerOneView = ViewFinder.findChildViewById(id, rootView);
        if (headerOneView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The first nested header is bound straight after its own check, so any failure inside
        // that nested bind appears before include_head2 or any later id is looked up.
        IncludeHeadBinding headerOne = IncludeHeadBinding.bind(headerOneView);
        id = R.id.include_head2;
        View headerTwoView = ViewFinder.findChildViewById(id, rootView);
        if (headerTwoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        IncludeHeadBinding headerTwo = IncludeHeadBinding.bind(headerTwoView);
        id = R.id.iv_bg;
        // The cast runs before the null check: a missing view passes through as null and reaches
        // the message below, while a view of another type under this id throws ClassCastException
        // instead.
        ImageView iconOne = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (iconOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_cp_love_number;
        ImageView iconIgnored1 = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (iconIgnored1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_line;
        // ivLine is the view with id iv_line.
        ImageView ivLine = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (ivLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_love;
        ImageView iconIgnored2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (iconIgnored2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivTopNumber;
        // ivTopNumber is the view with id ivTopNumber.
        ImageView ivTopNumber = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (ivTopNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_cp_value;
        GameTextView gameText = (GameTextView) ViewFinder.findChildViewById(id, rootView);
        if (gameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_name1;
        UserNameTextView tvName1 = (UserNameTextView) ViewFinder.findChildViewById(id, rootView);
        if (tvName1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_name2;
        UserNameTextView tvName2 = (UserNameTextView) ViewFinder.findChildViewById(id, rootView);
        if (tvName2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTopNumber;
        AutoMarqueeTextView tvTopNumber = (AutoMarqueeTextView) ViewFinder.findChildViewById(id, rootView);
        if (tvTopNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTopNumber2;
        AutoMarqueeTextView tvTopNumber2 = (AutoMarqueeTextView) ViewFinder.findChildViewById(id, rootView);
        if (tvTopNumber2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Argument order must match the constructor exactly; several slots share a type (two
        // IncludeHeadBinding, three ImageView, two UserNameTextView, two AutoMarqueeTextView), so
        // swapping two of them still compiles but wires the wrong view.
        return new CoupleHeadBinding((ConstraintLayout) rootView, headerOne, headerTwo, iconOne, ivLine, ivTopNumber, gameText, tvName1, tvName2, tvTopNumber, tvTopNumber2);
    }

    // 返回根视图
    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout given to the constructor, typed as View as the
        // interface requires.
        return rootView;
    }
}
