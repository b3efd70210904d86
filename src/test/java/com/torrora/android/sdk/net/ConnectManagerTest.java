/*
 * Tests ConnectManager's failover over the address list in the qg.access.urls property, which
 * holds a closed port, an address answering non-JSON and one answering JSON. A single local
 * HttpServer counts hits by the first path segment and answers JSON only under /ok/ while down is
 * false. The singleton keeps its address list and its remembered address between tests, so the
 * tests run in name order and b builds on a.
 */
package com.torrora.android.sdk.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

// The singleton reads its addresses once: a closed port, a non-JSON answer, a JSON answer.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectManagerTest {
    /**
     * Static because JUnit makes a new instance for each test; the guard in setUp starts the
     * server only once.
     */
    private static HttpServer server;
    /**
     * Sorted keys make toString stable, e.g. "{bad=2, ok=1}".
     */
    private static final Map<String, AtomicInteger> hits = new ConcurrentSkipListMap<>();
    /**
     * Volatile because the server's handler thread reads it after the test thread sets it.
     */
    private static volatile boolean down;

    @Before
    public void setUp() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Takes the first segment of the path: "/ok/api/login" counts under "ok".
            hits.computeIfAbsent(path.substring(1, path.indexOf('/', 1)), k -> new AtomicInteger()).incrementAndGet();
            String form = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            String body = path.startsWith("/ok/") && !down
                    ? String.format("{\"method\":\"%s\",\"path\":\"%s\",\"form\":\"%s\"}", ex.getRequestMethod(), path, form)
                    : "<p>" + form;
            byte[] bytes = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Binding and then closing leaves a port with no listener, so connections to it are
        // refused and never reach hits.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Must be set before the first getInstance call, since the singleton reads the addresses
        // only once.
        System.setProperty("qg.access.urls", "http://127.0.0.1:" + closed.getLocalPort() + "/," + base + "/bad/," + base + "/ok/");
    }

    @Test
    public void a_postsAndTriesEachAddressTwice() throws Exception {
        JSONObject answer = ConnectManager.getInstance().postRequest("api/login", Collections.singletonMap("uid", "u 1"));
        assertEquals("POST", answer.getString("method"));
        assertEquals("/ok/api/login", answer.getString("path"));
        // The space in "u 1" arrives form-encoded as a plus sign.
        assertEquals("uid=u+1", answer.getString("form"));
        // Closed port twice, non-JSON answer twice, then the JSON one.
        assertEquals("{bad=2, ok=1}", hits.toString());
    }

    @Test
    public void b_remembersAddressThenFails() throws Exception {
        ConnectManager cm = ConnectManager.getInstance();
        Map<String, String> form = Collections.emptyMap();
        cm.postRequest("api/a", form);
        // Cleared after api/a so that only the api/b call is counted; it goes straight to the
        // remembered ok address.
        hits.clear();
        assertEquals("/ok/api/b", cm.postRequest("api/b", form).getString("path"));
        assertEquals("{ok=1}", hits.toString());

        // With down set, ok also answers non-JSON, so every address fails. This adds 2 hits to ok
        // (1+2=3) and 2 to bad before the failure object is returned.
        down = true;
        JSONObject failed = cm.postRequest("api/c", form);
        assertEquals("{\"result\":false,\"error\":\"Connection failed, please check your network.\"}", failed.toString());
        // From the remembered address round to it, two attempts each.
        assertEquals("{bad=2, ok=3}", hits.toString());
    }
}
