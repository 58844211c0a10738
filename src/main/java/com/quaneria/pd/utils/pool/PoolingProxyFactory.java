/*
 * Builds dynamic proxies for one interface and forwards each call to an object borrowed from a
 * pool. The object is returned as soon as the call ends. No pooled object is held between calls,
 * so many proxies can share one pool without tying up its objects.
 */
package com.quaneria.pd.utils.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

import org.apache.commons.pool.ObjectPool;

public class PoolingProxyFactory<T> implements InvocationHandler {
    private ObjectPool<T> pool = null;
    private Class<T> interfaceClass = null;

    /**
     * interfaceClass must be an interface, because Proxy.newProxyInstance only accepts interfaces.
     */
    public PoolingProxyFactory(Class<T> interfaceClass, ObjectPool<T> objectPool) {
        if (objectPool == null) {
            throw new NullPointerException("objectPool can not be null");
        }
        pool = objectPool;
        this.interfaceClass = interfaceClass;
    }

    @SuppressWarnings("unchecked")
    private Class<T> getTClass() {
        ParameterizedType parameterizedType = ((ParameterizedType) getClass().getGenericSuperclass());
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

    public Object createProxy() {
        // The calling thread's context class loader must be able to see interfaceClass.
        return Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class<?>[]{this.interfaceClass}, this);
    }

    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        T object = null;
        try {
            // If borrowing throws, object stays null and nothing is returned to the pool.
            object = pool.borrowObject();
            return method.invoke(object, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so callers see the exception that the pooled object
            // itself threw.
            throw e.getTargetException();
        } finally {
            // This runs in finally, so the object goes back to the pool whether the call returned
            // or threw.
            if (object != null) {
                pool.returnObject(object);
            }
        }
    }
}
