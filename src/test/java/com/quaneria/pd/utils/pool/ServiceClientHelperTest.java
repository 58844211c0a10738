/*
 * Checks that ServiceClientHelper builds a working single client for a published greeter and
 * rejects a blank endpoint.
 */
package com.quaneria.pd.utils.pool;

import static org.junit.Assert.assertEquals;

import javax.xml.ws.Endpoint;

import org.junit.Test;

import com.quaneria.pd.example.Greeter;
import com.quaneria.pd.example.GreeterExample;
import com.quaneria.pd.example.GreeterImpl;
import com.quaneria.pd.example.GreeterService;

public class ServiceClientHelperTest {

    @Test
    public void clientReachesPublishedService() throws Exception {
        // The port is free only when it is checked, which is enough for publishing right after.
        String address = GreeterExample.freeAddress();
        Endpoint endpoint = Endpoint.publish(address, new GreeterImpl());
        // The endpoint is stopped in finally so that its port is released even when the call
        // fails.
        try {
            Greeter client = ServiceClientHelper.createWebServiceClient(Greeter.class, GreeterService.class, address, GreeterService.WSDL);
            assertEquals("Hello, Ana!", client.greet("Ana"));
        } finally {
            endpoint.stop();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void blankEndpointIsRejected() {
        // An endpoint made only of whitespace counts as blank, just as the empty string does for
        // the pooled factory.
        ServiceClientHelper.createWebServiceClient(Greeter.class, GreeterService.class, " ", GreeterService.WSDL);
    }
}
