/*
 * Builds a dynamic proxy for an interface and forwards each call by reflection to a target object
 * that may live in another class loader. For every call, the handler looks the interface up by
 * name in the target's loader, finds the method by name and parameter types, and invokes it on the
 * target. Exceptions the target throws reach the caller unwrapped.
 */
package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

    public static final class DelegatingHandler implements InvocationHandler {
        public final Object target;

        public DelegatingHandler(Object obj) {
            this.target = obj;
        }

        @Override
        public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            Object obj2 = this.target;
            ClassLoader classLoader = obj2.getClass().getClassLoader();
            try {
                // Resolve the interface method in the target's class loader
                Class<?> castClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                Class[] parameterTypes = method.getParameterTypes();
                // The parameter Class objects come from the proxy side, so the lookup only matches
                // when both loaders resolve them to the same classes.
                return castClass.getDeclaredMethod(method.getName(), parameterTypes).invoke(obj2, objArr);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the target's own exception instead of an
                // InvocationTargetException.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e2) {
                throw new RuntimeException("Reflection failed for method " + method, e2);
            }
        }
    }

    public static <T> T newProxy(Class<T> cls, InvocationHandler invocationHandler) {
        // A null handler yields null instead of a proxy.
        if (invocationHandler == null) {
            return null;
        }
        // The proxy is defined in this class's loader, so cls must be visible from it.
        return cls.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }
}
