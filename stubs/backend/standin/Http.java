package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Request parsing (query, url-encoded and multipart forms, JSON) and JSON answers for the backend stand-in. */
public final class Http {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One uploaded file of a multipart form. */
    public record Upload(String field, String fileName, String contentType, byte[] data) { }

    /** An answer: status code and a JSON-serialisable body. */
    public record Answer(int code, Object body) { }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<Upload> uploads = new ArrayList<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        public final String contentType;
        private final String rawQuery;

        Request(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            rawQuery = ex.getRequestURI().getRawQuery();
            parseUrlEncoded(rawQuery, query);
            body = readAll(ex.getRequestBody());
            contentType = headers.getOrDefault("content-type", "");
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
            } else if (contentType.startsWith("multipart/")) {
                parseMultipart();
            }
        }

        /** A value from the form, else from the query string. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        public String param(String name, String fallback) {
            String v = param(name);
            return v == null ? fallback : v;
        }

        /** Every value a repeated query name carries (e.g. statuses[]=A&statuses[]=B), in order. */
        public List<String> values(String name) {
            List<String> out = new ArrayList<>();
            if (rawQuery == null) return out;
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                    out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return out;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(text(), type);
        }

        /** The bearer token of the Authorization header: "Bearer t", a bare "t" and a doubled "Bearer Bearer t" all give t. */
        public String token() {
            String h = headers.get("authorization");
            if (h == null) return null;
            h = h.trim();
            while (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
            return h.isEmpty() ? null : h;
        }

        private void parseMultipart() {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0) break;
                String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headerEnd + 4);
                if (next < 0) break;
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attr(partHeaders, "name");
                String fileName = attr(partHeaders, "filename");
                String type = "text/plain";
                for (String line : partHeaders.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                if (fileName != null) {
                    uploads.add(new Upload(name, fileName, type, data));
                } else if (name != null) {
                    String value = new String(data, StandardCharsets.UTF_8);
                    // A part sent through Gson arrives as a JSON string literal: take its content.
                    if (type.startsWith("application/json") && value.startsWith("\"")) {
                        value = GSON.fromJson(value, String.class);
                    }
                    form.put(name, value);
                }
                pos = next;
            }
        }
    }

    private Http() { }

    static String attr(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
        ex.close();
    }

    // ---- answers in the shapes the app reads ----

    public static Answer ok(Object body) {
        return new Answer(200, body);
    }

    /** {"response":{"code":200,"messages":[message],"data":data}} */
    public static Answer response(int code, String message, Object data) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        inner.put("messages", message == null ? List.of() : List.of(message));
        if (data != null) inner.put("data", data);
        return new Answer(code, Map.of("response", inner));
    }

    /** {"error":{"code":code,"messages":[message]}} with the same status code. */
    public static Answer error(int code, String message) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        inner.put("messages", List.of(message));
        return new Answer(code, Map.of("error", inner));
    }

    /** Object keys and values in order, for JSON bodies: map("a", 1, "b", "x"). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** {"data":[page items],"pagination":{"current_page","per_page","last","total"}} for 1-based page numbers. */
    public static Map<String, Object> page(List<?> all, int page, int perPage) {
        int p = Math.max(page, 1);
        int per = perPage > 0 ? perPage : 10;
        int from = Math.min((p - 1) * per, all.size());
        int to = Math.min(from + per, all.size());
        int last = Math.max(1, (all.size() + per - 1) / per);
        return map("data", new ArrayList<>(all.subList(from, to)),
                "pagination", map("current_page", p, "per_page", per, "last", last, "total", all.size()));
    }
}
