// Part of the backend stand-in: the product search index (Algolia) served under "search/".
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the hosted search index the app queries directly (AlgoliaApiClient). It answers
 * {@code POST search/1/indexes/sphere_products/query} from the catalogue products of {@link Assets}: the query
 * text matches names, category, reference and brand; "filters" or "facetFilters" may name a category_id; pages
 * are zero-based with "hitsPerPage" hits (20 by default). The app reaches it with
 * -Draqtan.search_url={@link #url(BackendStandIn)}.
 */
public final class SearchIndex {
    public static final String INDEX = "sphere_products";
    private static final Pattern CATEGORY = Pattern.compile("category_id\\s*[:=]\\s*\"?([^\"\\s)]+)\"?");
    private final Assets assets;

    SearchIndex(BackendStandIn b, Assets assets) {
        this.assets = assets;
        b.post("search/1/indexes/*/query", (rq, p) -> query(rq, p.get(0)));
    }

    /** The base address the app's search client is pointed at (system property "raqtan.search_url"). */
    public static String url(BackendStandIn b) {
        return b.root() + "search/1/indexes/";
    }

    private Http.Answer query(Http.Request rq, String index) {
        if (Assets.blank(rq.param("x-algolia-application-id")) || Assets.blank(rq.param("x-algolia-api-key"))) {
            return new Http.Answer(403, Map.of("message", "Invalid Application-ID or API key", "status", 403));
        }
        if (!INDEX.equals(index)) return new Http.Answer(404, Map.of("message", "Index does not exist", "status", 404));
        JsonObject params = rq.text().isBlank() ? new JsonObject() : JsonParser.parseString(rq.text()).getAsJsonObject();
        String text = params.has("query") && !params.get("query").isJsonNull() ? params.get("query").getAsString() : "";
        int page = params.has("page") ? Math.max(0, params.get("page").getAsInt()) : 0;
        int perPage = params.has("hitsPerPage") && params.get("hitsPerPage").getAsInt() > 0 ? params.get("hitsPerPage").getAsInt() : 20;
        String filters = (params.has("filters") ? params.get("filters").toString() : "") + (params.has("facetFilters") ? params.get("facetFilters").toString() : "");
        Matcher m = CATEGORY.matcher(filters.replace("\\\"", "\""));
        String category = m.find() ? m.group(1) : null;

        List<Map<String, Object>> found = assets.catalogue().stream()
                .filter(x -> category == null || category.equals(String.valueOf(x.get("category_id"))))
                .map(assets::hit)
                .filter(h -> matches(h, text))
                .toList();
        int from = Math.min(page * perPage, found.size());
        List<Map<String, Object>> hits = found.subList(from, Math.min(from + perPage, found.size()));
        return Http.ok(Http.map("hits", hits, "page", page, "nbPages", (found.size() + perPage - 1) / perPage,
                "nbHits", found.size(), "hitsPerPage", perPage, "query", text));
    }

    /** Every word of the query is found in the hit's names, category, reference or brand (case-insensitive). */
    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> hit, String text) {
        Map<String, Object> brand = (Map<String, Object>) hit.get("manufacturer");
        String haystack = (hit.get("name_en") + " " + hit.get("name_ar") + " " + hit.get("cat_en") + " " + hit.get("cat_ar") + " "
                + hit.get("reference") + " " + (brand == null ? "" : brand.get("title"))).toLowerCase();
        for (String word : text.toLowerCase().trim().split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) return false;
        }
        return true;
    }
}
