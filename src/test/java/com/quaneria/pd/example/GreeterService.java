package com.quaneria.pd.example;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

/**
 * The example's service class, as a caller's generated classes would have it. The pool package
 * reads only its annotation.
 */
@WebServiceClient(name = "GreeterService", targetNamespace = Greeter.NAMESPACE, wsdlLocation = GreeterService.WSDL)
public class GreeterService extends Service {
    public static final String WSDL = "greeter.wsdl";

    public GreeterService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
}
