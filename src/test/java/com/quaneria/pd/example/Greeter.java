package com.quaneria.pd.example;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The example's service interface, as a caller's generated classes would have it.
 */
@WebService(targetNamespace = Greeter.NAMESPACE)
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface Greeter {
    String NAMESPACE = "http://example.pd.quaneria.com/";

    @WebMethod
    String greet(@WebParam(name = "name") String name);
}
