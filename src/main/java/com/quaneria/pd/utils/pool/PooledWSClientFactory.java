/*
 * Hands out web-service clients backed by one shared pool of ports; each client is a proxy that
 * borrows a pooled port for every single call.
 */
package com.quaneria.pd.utils.pool;

import javax.xml.ws.Service;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;

public class PooledWSClientFactory<B, BS extends Service> {
    private Class<B> beanClass;
    private final GenericObjectPool<B> objectPool;
    public PooledWSClientFactory(Class<B> beanClass, Class<BS> beanServiceClass, String wsEndpoint, String wsdlName, int maxActive, long maxWait) {

        this.beanClass = beanClass;
        PoolableObjectFactory objFactory = new WSClientPortFactory<B>(beanClass, beanServiceClass, wsEndpoint, wsdlName);
        // Under the fail policy, a borrow made while maxActive ports are already out throws
        // instead of waiting.
        objectPool = new GenericObjectPool(objFactory, maxActive, GenericObjectPool.WHEN_EXHAUSTED_FAIL, maxWait);
    }

    public B getClient() {
        return (B) new PoolingProxyFactory<B>(beanClass, objectPool).createProxy();
    }
}
