/*
 * Shared constant suppliers: alwaysTrue yields Boolean.TRUE and alwaysFalse yields Boolean.FALSE,
 * both as raw Objects that callers must cast.
 */
package app.util2;

public final class BooleanSuppliers {

  public static final Supplier alwaysTrue =
      new Supplier() {
        @Override
        public final Object get() {
          return Boolean.TRUE;
        }
      };
  public static final FalseSupplier alwaysFalse = new FalseSupplier();
}
