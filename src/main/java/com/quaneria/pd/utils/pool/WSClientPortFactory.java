/*
 * Pool factory that creates JAX-WS ports for endInterface the same way ServiceClientHelper does,
 * building a new Service and port for each pooled object with its address set to endpoint. The
 * endpoint is checked once, at construction. The activate, passivate and destroy hooks do nothing,
 * and validation always succeeds, so ports are reused as they are and never rejected by
 * validation.
 */
package com.quaneria.pd.utils.pool;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.pool.PoolableObjectFactory;

public class WSClientPortFactory<T> implements PoolableObjectFactory<T> {
    private Class endInterface;
    private Class<? extends Service> serviceClass;
    private String endpoint;
    private String wsdl;

    public WSClientPortFactory(Class endInterface, Class<? extends Service> serviceClass, String endpoint, String wsdl) {
        // A blank endpoint is rejected here, so makeObject does not need to check it again.
        if (StringUtils.isBlank(endpoint)) {
            throw new IllegalArgumentException("Endpoint address for" + serviceClass.getName() + "cannot be null or empty!");
        }
        this.endInterface = endInterface;
        this.serviceClass = serviceClass;
        this.endpoint = endpoint;
        this.wsdl = wsdl;
    }

    public T makeObject() throws Exception {

        // serviceClass must carry @WebServiceClient; without it wsc is null.
        WebServiceClient wsc = serviceClass.getAnnotation(WebServiceClient.class);
        QName qname = new QName(wsc.targetNamespace(), wsc.name());

        URL url = endInterface.getClassLoader().getResource(wsdl);
        Service service = Service.create(url, qname);
        T client = (T) service.getPort(endInterface);

        ((BindingProvider) client).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);
        return client;
    }

    public void destroyObject(T t) throws Exception {
    }

    public boolean validateObject(T t) {
        return true;
    }

    public void activateObject(T t) throws Exception {
    }

    public void passivateObject(T t) throws Exception {
    }
}
