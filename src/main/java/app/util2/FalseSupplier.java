/*
 * Raw Supplier whose get returns the shared Boolean.FALSE instance.
 */
package app.util2;

public final class FalseSupplier implements Supplier {
  public FalseSupplier() {}

  @Override
  public final Object get() {
    return Boolean.FALSE;
  }
}
