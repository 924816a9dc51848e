/*
 * Decides whether a named feature is on: each gate subclass fixes a minimum Android SDK level, and
 * a key listed in a shared allowlist turns the feature on below that level. isEnabled checks the
 * SDK rule first and falls back to the allowlist. Every instance adds itself to the static
 * registry as it is built.
 */
package talrerel;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;

public abstract class TalreRel implements FeatureToggle {

    public final String name;
    public final String key;
    /**
     * Raw set of every gate constructed; membership is by object identity because equals is not
     * overridden, so two gates with the same name and key are both kept.
     */
    public static final HashSet registry = new HashSet();

    public TalreRel(String name, String key) {
        this.name = name;
        this.key = key;
        // Registration runs in the base constructor, before any subclass constructor body.
        registry.add(this);
    }

    public abstract boolean isSdkSupported();

    public final String getName() {
        return this.name;
    }

    /**
     * Since && binds tighter than ||, the bare key always suffices, while the key with a ":dev"
     * suffix counts only on eng or userdebug builds; for key "chat" on a user build, only "chat"
     * in the list enables it.
     */
    public boolean isAllowlisted() {
        return Allowlist.names.contains(this.key) || ("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) && Allowlist.names.contains(this.key + ":dev");
    }

    /**
     * When the SDK check passes, the allowlist is never read.
     */
    public final boolean isEnabled() {
        return this.isSdkSupported() || this.isAllowlisted();
    }

    public static final class Allowlist {
        /**
         * Kept in a nested class so the set is built from the supported-feature list on first use
         * of Allowlist, not when TalreRel itself loads.
         */
        public static final HashSet names = new HashSet(Arrays.asList(FeatureFlags.Defaults.INSTANCE.getSupportedFeatures()));
    }

    /**
     * Each SDK threshold is inclusive: on SDK_INT 32 this gate reports false while Api29Gate
     * reports true.
     */
    public static class Api33Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 33;
        }

        public Api33Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    public static final class Api29Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 29;
        }

        public Api29Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    public static final class Api28Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 28;
        }

        public Api28Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    public static final class Api27Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 27;
        }

        public Api27Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    public static final class Api26Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 26;
        }

        public Api26Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    public static final class Api24Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 24;
        }

        public Api24Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    public static final class Api23Gate extends TalreRel {
        public final boolean isSdkSupported() {
            return Build.VERSION.SDK_INT >= 23;
        }

        public Api23Gate(String featureName, String key) {
            super(featureName, key);
        }
    }

    /**
     * A gate with no SDK threshold; it is enabled only through the allowlist.
     */
    public static class NeverSupportedGate extends TalreRel {
        public final boolean isSdkSupported() {
            return false;
        }

        public NeverSupportedGate(String featureName, String key) {
            super(featureName, key);
        }
    }

}
