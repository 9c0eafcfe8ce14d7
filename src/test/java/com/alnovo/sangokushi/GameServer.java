/*
 * Local HTTP server for tests that need a real game server: it listens on the loopback address at
 * a port the system picks, records every request and answers each one with the same body. Creating
 * a server also stores its root as the app's root_url preference, so a server created later
 * replaces an earlier one as the app's target. Calling close stops the server.
 */
package com.alnovo.sangokushi;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A game server on this machine, on an ephemeral port: answers every request with one body and keeps each request. */
final class GameServer implements AutoCloseable {

    static final class Request {
        final String path;
        final Headers headers;
        final String body;

        Request(String path, Headers headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    /**
     * A thread-safe list is used because the server's dispatcher thread appends to it while the
     * test thread reads it.
     */
    final List<Request> requests = new CopyOnWriteArrayList<>();
    final String root;
    private final HttpServer server;

    GameServer(byte[] body) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system choose a free port; the chosen port is read back below to build
        // root.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            byte[] sent = exchange.getRequestBody().readAllBytes();
            requests.add(new Request(exchange.getRequestURI().getPath(), exchange.getRequestHeaders(),
                    new String(sent, StandardCharsets.UTF_8)));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        root = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        AppHost.setRootUrl(root);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
