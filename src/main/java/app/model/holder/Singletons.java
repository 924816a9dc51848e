package app.model.holder;

public final class Singletons {

    // Holds the shared instance, created when this holder class is first used.
    public static final class SingletonHolder {
        /**
         * Initialized by the nested class's static block, so creation happens lazily and once,
         * guarded by class loading.
         */
        public static final Singletons INSTANCE;

        static {
            INSTANCE = new Singletons();
        }
    }
}
