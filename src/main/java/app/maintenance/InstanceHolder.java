/*
 * Exposes one public static volatile reference of its own type, with no accessors or
 * initialisation.
 */
package app.maintenance;

public final class InstanceHolder {
    // 共享实例，volatile 保证多线程可见
    public static volatile InstanceHolder instance;
}
