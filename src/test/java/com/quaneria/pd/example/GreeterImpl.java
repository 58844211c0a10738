package com.quaneria.pd.example;

import javax.jws.WebService;

/**
 * The example's service: greets the name it is given.
 */
@WebService(endpointInterface = "com.quaneria.pd.example.Greeter", targetNamespace = Greeter.NAMESPACE)
public class GreeterImpl implements Greeter {

    public String greet(String name) {
        return "Hello, " + name + "!";
    }
}
