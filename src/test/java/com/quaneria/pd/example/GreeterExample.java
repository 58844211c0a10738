package com.quaneria.pd.example;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.xml.ws.Endpoint;

import com.quaneria.pd.utils.pool.PooledWSClientFactory;
import com.quaneria.pd.utils.pool.ServiceClientHelper;

/**
 * Publishes the greeter service on 127.0.0.1 and greets each word given, once through a single
 * client and once through a pooled client, then stops the service.
 */
public class GreeterExample {

    public static void main(String[] args) throws IOException {
        String address = freeAddress();
        Endpoint endpoint = Endpoint.publish(address, new GreeterImpl());
        try {
            Greeter single = ServiceClientHelper.createWebServiceClient(Greeter.class, GreeterService.class, address, GreeterService.WSDL);
            Greeter pooled = new PooledWSClientFactory<Greeter, GreeterService>(Greeter.class, GreeterService.class, address,
                    GreeterService.WSDL, 2, 1000).getClient();
            for (String word : args) {
                System.out.println("single: " + single.greet(word));
                System.out.println("pooled: " + pooled.greet(word));
            }
        } finally {
            endpoint.stop();
        }
    }

    /**
     * @return an address for the service on 127.0.0.1, at a port that is free now
     */
    public static String freeAddress() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/greeter";
        }
    }
}
