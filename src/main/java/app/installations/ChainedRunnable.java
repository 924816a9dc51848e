/*
 * Lets one Runnable class carry either of two deferred calls: the constructor stores a target and
 * a type code, and run casts the target according to that code before calling it.
 */
package app.installations;

import androidx.appcompat.widget.s55S5S5s5S_2;

import com.google.firebase.installations.FirebaseInstallations;

/** Runs one of two deferred actions on its target, chosen by type. */
public final class ChainedRunnable implements Runnable {

    public final int type;
    public final Object target;
    public ChainedRunnable(Object obj,int i) {
        this.type = i;
        this.target = obj;
    }
    @Override
    public final void run() {
        // Type 0 expects a FirebaseInstallations target and every other value takes the default
        // branch, so a target that does not match its type fails with ClassCastException only when
        // run executes.
        switch (this.type) {
            case 0: {
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) target;
                FirebaseInstallations.SSSsS(firebaseInstallations);
                break;
            }
            default: {
                s55S5S5s5S_2 taskQueue = (s55S5S5s5S_2) target;
                taskQueue.s5SS55s55(false);
                break;
            }
        }
    }

}
