package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend, which can't be had here: a small working replacement that keeps its
 * data in memory and serves, on a loopback port, the endpoints the app calls under /api/v1/ (see README).
 * Start it with {@link #start(int)} (tests) or {@link #main(String[])} (README command); point the app at
 * {@link #baseUrl()} through the system property "raqtan.base_url".
 */
public final class BackendStandIn {

    /** Handles one request; parts holds the path segments matched by "*" in the route. */
    public interface Handler {
        Http.Answer handle(Http.Request request, List<String> parts) throws Exception;
    }

    /** A body sent as it is, with its content type (files, PDF, HTML pages). */
    public record Raw(String contentType, byte[] data) { }

    private record Route(String method, String[] segments, Handler handler) { }

    /** What the stand-in's operator can set: the version gate of appversion/currentversion. */
    public static final class Settings {
        public volatile int appEnable = 1;
        public volatile String version = "2.0.5";
    }

    public final Settings settings = new Settings();
    public final Accounts accounts = new Accounts();
    public final Content content;
    public final Places places;
    public final Assets assets;
    public final Requests requests;
    public final Jobs jobs;
    public final Team team;
    public final Stores stores;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public BackendStandIn() {
        get("appversion/currentversion", (rq, p) -> Http.response(200, null, Http.map(
                "id", "1", "version", settings.version, "app_enable", settings.appEnable,
                "is_android", "android".equals(rq.query.get("for")) ? 1 : 0, "base_url", baseUrl())));
        accounts.register(this);
        content = new Content(this);
        places = new Places(this);
        assets = new Assets(this);
        requests = new Requests(this);
        jobs = new Jobs(this);
        team = new Team(this);
        stores = new Stores(this);
    }

    public void get(String path, Handler h) {
        route("GET", path, h);
    }

    public void post(String path, Handler h) {
        route("POST", path, h);
    }

    public void delete(String path, Handler h) {
        route("DELETE", path, h);
    }

    public void route(String method, String path, Handler h) {
        routes.add(new Route(method, path.split("/"), h));
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn b = new BackendStandIn();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool());
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String baseUrl() {
        return server == null ? null : root() + "api/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("api/v1/")) path = path.substring(7);
            path = path.trim();
            Http.Request rq = new Http.Request(ex, path);
            Http.Answer answer = dispatch(rq);
            if (answer.body() instanceof Raw raw) {
                Http.send(ex, answer.code(), raw.contentType(), raw.data());
            } else {
                String json = answer.body() instanceof String s ? s : Http.GSON.toJson(answer.body());
                Http.send(ex, answer.code(), "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Http.send(ex, 500, "application/json", Http.GSON.toJson(Http.error(500, String.valueOf(e)).body()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Http.Answer dispatch(Http.Request rq) throws Exception {
        String[] segs = rq.path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(rq.method) || r.segments.length != segs.length) continue;
            List<String> parts = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                if (r.segments[i].equals("*")) parts.add(segs[i]);
                else match = r.segments[i].equals(segs[i]);
            }
            if (match) return r.handler.handle(rq, parts);
        }
        return Http.error(404, "Not found: " + rq.method + " " + rq.path);
    }

    /** Adds every area's reference data (catalogues, service types, reasons, sellers...). */
    public void seed() {
        places.seed();
        assets.seed();
        requests.seed();
        jobs.seed();
        content.seed();
        team.seed();
        stores.seed();
    }

    /** The system properties that point the app at this stand-in and at its outside-service stand-ins. */
    public Map<String, String> appSettings() {
        return Map.of("raqtan.base_url", baseUrl(),
                "raqtan.places_url", root() + "places/",
                "raqtan.search_url", SearchIndex.url(this),
                "raqtan.checkout_url", requests.gateway.successUrl(),
                "raqtan.error_checkout_url", requests.gateway.failUrl(),
                "raqtan.service_host", root().substring(0, root().length() - 1),
                "raqtan.video_thumb_host", root().substring(0, root().length() - 1));
    }

    /** README command: starts the stand-in on the given port (default 8080), seeded, and keeps it running. */
    public static void main(String[] args) throws IOException {
        BackendStandIn b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        b.seed();
        System.out.println("Backend stand-in listening at " + b.baseUrl());
        b.appSettings().forEach((k, v) -> System.out.println("  -D" + k + "=" + v));
    }
}
