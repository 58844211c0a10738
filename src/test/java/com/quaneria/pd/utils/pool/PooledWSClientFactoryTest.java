/*
 * Publishes a greeter on a free loopback port and calls it through a pool of one client port.
 * Sequential calls show that each call returns its port to the pool. A call made while the only
 * port is borrowed fails right away. A service that blocks on latches keeps the first call busy
 * while the second call is made.
 */
package com.quaneria.pd.utils.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.junit.After;
import org.junit.Test;

import com.quaneria.pd.example.Greeter;
import com.quaneria.pd.example.GreeterExample;
import com.quaneria.pd.example.GreeterImpl;
import com.quaneria.pd.example.GreeterService;

public class PooledWSClientFactoryTest {

    /** Holds each call until the test releases it. */
    @WebService(endpointInterface = "com.quaneria.pd.example.Greeter", targetNamespace = Greeter.NAMESPACE)
    public static class HoldingGreeter extends GreeterImpl {
        /**
         * Counted down once the service thread is inside greet, so the test knows the port is
         * borrowed.
         */
        private final CountDownLatch entered = new CountDownLatch(1);
        /**
         * The call blocks on this until the test counts it down.
         */
        private final CountDownLatch release = new CountDownLatch(1);

        @Override
        public String greet(String name) {
            entered.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the executor can still see it.
                Thread.currentThread().interrupt();
            }
            return super.greet(name);
        }
    }

    private Endpoint endpoint;

    /**
     * Uses a pool size of 1 so that a second overlapping call has no free port. The last
     * constructor argument is 5000.
     */
    private Greeter publishAndGetClient(Object implementor) throws Exception {
        String address = GreeterExample.freeAddress();
        endpoint = Endpoint.publish(address, implementor);
        return new PooledWSClientFactory<Greeter, GreeterService>(Greeter.class, GreeterService.class, address,
                GreeterService.WSDL, 1, 5000).getClient();
    }

    @After
    public void stopService() {
        // Stays null when publishing failed, and then there is nothing to stop.
        if (endpoint != null) {
            endpoint.stop();
        }
    }

    @Test
    public void eachCallGivesItsPortBack() throws Exception {
        Greeter client = publishAndGetClient(new GreeterImpl());
        assertEquals("Hello, Ana!", client.greet("Ana"));
        assertEquals("Hello, Bo!", client.greet("Bo"));
        assertEquals("Hello, Cy!", client.greet("Cy"));
    }

    @Test
    public void callWhileAllPortsAreInUseFailsAtOnce() throws Exception {
        HoldingGreeter service = new HoldingGreeter();
        Greeter client = publishAndGetClient(service);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Runs on another thread so that this thread can make the overlapping call.
            Future<String> first = executor.submit(() -> client.greet("Ana"));
            assertTrue(service.entered.await(10, TimeUnit.SECONDS));
            // The configured 5000 notwithstanding, the failure must come within 2000 ms.
            long start = System.currentTimeMillis();
            try {
                client.greet("Bo");
                fail("expected NoSuchElementException");
            } catch (NoSuchElementException expected) {
                // the only port is still borrowed by the first call, and the pool does not wait
                assertTrue(System.currentTimeMillis() - start < 2000);
            }
            // Lets the first call finish; its reply proves it was not disturbed by the rejected
            // call.
            service.release.countDown();
            assertEquals("Hello, Ana!", first.get());
        } finally {
            // Released again in case an assertion failed first. Counting down a latch already at
            // zero has no effect, and without this the executor thread could stay blocked.
            service.release.countDown();
            executor.shutdown();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void blankEndpointIsRejected() {
        // An empty endpoint is rejected when the factory is built, before any port exists.
        new PooledWSClientFactory<Greeter, GreeterService>(Greeter.class, GreeterService.class, "", GreeterService.WSDL, 1, 1000);
    }
}
