/*
 * Immutable count and duration limits copied from a Builder.
 */
package apm.config;

public final class ThrottleConfig {
    public final int maxCount;
    public final long maxDuration;

    public ThrottleConfig(Builder builder) {
        this.maxCount = builder.maxCount;
        this.maxDuration = builder.maxDuration;
    }

    public static final class Builder {
        public int maxCount = 0;
        /**
         * Defaults to Integer.MAX_VALUE, not Long.MAX_VALUE.
         */
        public long maxDuration = Integer.MAX_VALUE;
    }
}
