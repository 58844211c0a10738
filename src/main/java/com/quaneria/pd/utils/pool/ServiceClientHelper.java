/*
 * Builds one unpooled JAX-WS port for an interface. It reads the service name from the
 * @WebServiceClient annotation, loads the WSDL from the classpath and sends requests to the given
 * endpoint instead of the address in the WSDL.
 */
package com.quaneria.pd.utils.pool;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

import org.apache.commons.lang3.StringUtils;

public class ServiceClientHelper {

    public static <T> T createWebServiceClient(Class<T> EndInterface, Class<? extends Service> serviceClass, String endpoint, String wsdl) {
        if (StringUtils.isBlank(endpoint)) {
            throw new IllegalArgumentException("Endpoint address for" + serviceClass.getName() + "cannot be null or empty!");
        }

        // serviceClass must carry @WebServiceClient; otherwise wsc is null and the next line
        // throws NullPointerException.
        WebServiceClient wsc = serviceClass.getAnnotation(WebServiceClient.class);
        QName qname = new QName(wsc.targetNamespace(), wsc.name());

        // wsdl is a resource path resolved by the interface's class loader.
        URL url = EndInterface.getClassLoader().getResource(wsdl);
        Service service = Service.create(url, qname);
        T client = service.getPort(EndInterface);

        ((BindingProvider) client).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);
        return client;
    }
}
