/*
 * Runs one deferred animation step chosen by kind: 0 passes owner and arg to a TCEffectAnimView
 * static call, and any other value starts arg as an AnimPlayer2.
 */
package app.animation;

import android.view.View;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;

import app.animation.player.AnimPlayer2;
import app.animation.player.AnimPlayerHolder;

public final class AnimStarter implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public AnimStarter(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TCEffectAnimView.sss55SSsS5((TCEffectAnimView) owner, (View) arg);
                return;

            // A null owner, or one that is not an AnimPlayerOwner, throws here before start is
            // reached.
            default:
                ((AnimPlayerHolder.AnimPlayerOwner) owner).getClass();
                ((AnimPlayer2) arg).start();
        }
    }
}
