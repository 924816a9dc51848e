package app.chat.scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ssSs5SsS_2;

public final class SnapScroller extends ssSs5SsS_2 {

    @Override
    public final float S55s(DisplayMetrics metrics) {
        // Divides speedPerInch by screen density: 100 at 400 dpi gives 0.25. The result stays 0
        // until speedPerInch is set.
        return speedPerInch / metrics.densityDpi;
    }

    @Override
    public final void Ss55sSsSs(View targetView, RecyclerView.SS5s5s_2.sss55SSsS5_2 action) {
        int dx = SssssSsSss(ss5ss5s(), targetView);
        int time = S55s55s5(dx);
        // A non-positive time leaves the action untouched. dx is passed negated as the second
        // argument.
        if (time > 0) {
            action.S5sSss5Ss5(0, -dx, S55s, time);
        }
    }

    public float speedPerInch;

    public SnapScroller(Context context) {
        super(context);
    }

}
