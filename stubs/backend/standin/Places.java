package standin;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Restaurants, branches, countries and cities of the backend stand-in, and the place search
 * service that CustomPlacePicker calls ({@link PlaceSearch}).
 * A restaurant belongs to the customerId of the signed-in account. Branch records keep the keys that
 * RestaurantDataBranches reads: "city" is the city's title, "city_details" the city and "country_data" its country.
 */
public final class Places {
    public final Table restaurants = new Table();
    public final Table branches = new Table();
    public final Table countries = new Table();
    public final Table cities = new Table();
    public final PlaceSearch search;
    private final BackendStandIn b;
    private final Map<String, Http.Upload> logos = new ConcurrentHashMap<>();
    private final AtomicInteger logoIds = new AtomicInteger();

    /** The text fields of a branch that create and update copy from the request when present. */
    private static final List<String> BRANCH_TEXT = List.of("title", "contact_name", "email", "phone", "address",
            "additional_details", "alternative_phone", "alternative_contact_name", "cr_number", "create_from");
    /** get-places answers for a point at most this far from a known city. */
    private static final double SERVED_RADIUS_METERS = 150_000;

    Places(BackendStandIn b) {
        this.b = b;
        search = new PlaceSearch(b);

        // The customer's restaurants with their branches; keyword filters the title, page pages them.
        b.get("restaurant/list", (rq, p) -> signedIn(rq, a -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : restaurantsOf(a.customerId)) {
                if (contains(r.get("title"), rq.param("keyword"))) list.add(restaurantJson(r));
            }
            return Http.ok(paged(rq, list));
        }));
        // Restaurants with at most 6 of their branches (total_branches counts all), paged; keyword matches the restaurant title or a branch's title,
        // city or address (then only the matching branches are listed).
        b.get("restaurant/list/branches", (rq, p) -> signedIn(rq, a -> {
            String keyword = rq.param("keyword");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : restaurantsOf(a.customerId)) {
                Map<String, Object> json = restaurantJson(r);
                if (!contains(r.get("title"), keyword)) {
                    List<Map<String, Object>> hits = branchesOf(r.get("id")).stream()
                            .filter(br -> branchMatches(br, keyword)).map(this::branchJson).toList();
                    if (hits.isEmpty()) continue;
                    json.put("branches", hits);
                    json.put("total_branches", hits.size());
                }
                List<?> bs = (List<?>) json.get("branches");
                if (bs.size() > 6) json.put("branches", bs.subList(0, 6)); // MyAssetListFragment shows 6, then "view all"
                list.add(json);
            }
            return Http.ok(paged(rq, list));
        }));
        // A restaurant of the signed-in customer, with an optional logo under "image".
        b.post("restaurant/create", (rq, p) -> signedIn(rq, a -> {
            String title = rq.param("title", "").trim();
            String problem = checkTitle(a.customerId, title, null);
            if (problem != null) return Http.error(406, problem);
            Map<String, Object> r = addRestaurant(a.customerId, title);
            r.put("image", logo(rq, ""));
            return Http.response(200, "Restaurant added successfully", restaurantJson(r));
        }));
        // New title, and a new logo when a file is sent (an empty "image" part keeps the logo).
        b.post("restaurant/update", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> r = owned(restaurants, rq.param("id"), a);
            if (r == null) return Http.error(404, "Restaurant not found");
            String title = rq.param("title", "").trim();
            String problem = checkTitle(a.customerId, title, r.get("id"));
            if (problem != null) return Http.error(406, problem);
            r.put("title", title);
            r.put("image", logo(rq, (String) r.get("image")));
            return Http.response(200, "Restaurant updated successfully", restaurantJson(r));
        }));
        // The logos uploaded by restaurant/create and restaurant/update, at the address their "image" names.
        b.get("restaurant-logos/*", (rq, p) -> {
            Http.Upload u = logos.get(p.get(0));
            if (u == null) return Http.error(404, "File not found");
            String type = u.contentType().contains("*") ? URLConnection.guessContentTypeFromName(u.fileName()) : u.contentType();
            return Http.ok(new BackendStandIn.Raw(type == null ? "application/octet-stream" : type, u.data()));
        });
        // Whether the customer has a restaurant and a branch; the id is the first restaurant.
        b.get("resturant/exist", (rq, p) -> signedIn(rq, a -> {
            List<Map<String, Object>> rs = restaurantsOf(a.customerId);
            boolean branchExist = !branches.where("customer_id", a.customerId).isEmpty();
            return Http.response(200, null, Http.map("resturant_id", rs.isEmpty() ? null : rs.get(0).get("id"),
                    "resturantExist", !rs.isEmpty(), "branchExist", branchExist));
        }));
        // The first restaurant, its first branch and that branch's first asset.
        b.get("customer/request-details", (rq, p) -> signedIn(rq, a -> {
            List<Map<String, Object>> rs = restaurantsOf(a.customerId);
            Map<String, Object> r = rs.isEmpty() ? null : rs.get(0);
            List<Map<String, Object>> bs = r == null ? List.of() : branchesOf(r.get("id"));
            Map<String, Object> br = bs.isEmpty() ? null : bs.get(0);
            List<Map<String, Object>> assets = br == null ? List.of() : b.assets.assets.where("customer_location_id", br.get("id"));
            return Http.ok(Http.map("equipemnt", assets.isEmpty() ? null : assets.get(0),
                    "restaurant", r == null ? null : restaurantJson(r), "branch", br == null ? null : branchJson(br)));
        }));
        // The branches of a restaurant (all the customer's when restaurant_id is empty), keyword-filtered;
        // paged when "pagination" is 1 or true.
        b.get("restaurant/location/list", (rq, p) -> signedIn(rq, a -> {
            String rid = rq.param("restaurant_id", "");
            if (!rid.isEmpty() && owned(restaurants, rid, a) == null) return Http.error(404, "Restaurant not found");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> br : rid.isEmpty() ? branches.where("customer_id", a.customerId) : branchesOf(rid)) {
                Map<String, Object> json = branchJson(br);
                json.put("view_notification", b.content.viewNotification(a.id, br.get("id"))); // the member's branch notification choice
                if (branchMatches(br, rq.param("keyword"))) list.add(json);
            }
            String pagination = rq.param("pagination", "");
            Map<String, Object> body = Http.map("code", "200", "messages", List.of());
            body.putAll(pagination.equals("1") || pagination.equals("true")
                    ? Http.page(list, intParam(rq, "page", 1), intParam(rq, "per_page", 10)) : all(list));
            return Http.ok(body);
        }));
        // One or more branches from {"customer_locations":[...]}; "city" (a city id) may also come in the query.
        // Without restaurant_id (a personal account's sign-up) the branch goes to the customer's first restaurant.
        b.post("customer/customer-location/create", (rq, p) -> signedIn(rq, a -> {
            Map<?, ?> body = rq.text().isBlank() ? null : rq.json(Map.class);
            List<?> locations = body == null ? null : (List<?>) body.get("customer_locations");
            if (locations == null || locations.isEmpty()) return Http.error(406, "The customer locations field is required.");
            String rid = rq.param("restaurant_id", "");
            Map<String, Object> r = rid.isEmpty() ? defaultRestaurant(a) : owned(restaurants, rid, a);
            if (r == null) return Http.error(406, "The selected restaurant is invalid.");
            List<Map<String, Object>> made = new ArrayList<>();
            for (Object o : locations) {
                Map<?, ?> loc = (Map<?, ?>) o;
                Map<String, Object> br = Http.map("restaurant_id", r.get("id"), "customer_id", a.customerId);
                String problem = setBranch(br, k -> loc.get(k) != null || !k.equals("city") ? loc.get(k) : rq.param("city"));
                if (problem != null) return Http.error(406, problem);
                made.add(br);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> br : made) out.add(branchJson(branches.add(br)));
            return Http.response(200, "Branch added successfully", out);
        }));
        // Form fields (ReviewActivity and EditBranchIntractor) or PostEditModel JSON (EditBranchFragment):
        // changes the fields sent. Errors carry the messages both as error.messages and top-level (ErrorBody).
        b.post("customer/customer-location/update", (rq, p) -> signedIn(rq, a -> {
            Function<String, Object> in;
            if (rq.contentType.startsWith("application/json")) {
                Map<?, ?> body = rq.json(Map.class);
                List<?> locs = (List<?>) body.get("customer_locations");
                Map<?, ?> loc = locs == null || locs.isEmpty() ? Map.of() : (Map<?, ?>) locs.get(0);
                in = k -> body.containsKey(k) ? body.get(k) : loc.get(k);
            } else {
                in = rq::param;
            }
            Map<String, Object> br = owned(branches, in.apply("id"), a);
            if (br == null) return updateError(404, "Branch not found");
            Map<String, Object> copy = new LinkedHashMap<>(br);
            Object rid = in.apply("restaurant_id");
            if (rid != null && !text(rid).isEmpty()) {
                if (owned(restaurants, rid, a) == null) return updateError(406, "The selected restaurant is invalid.");
                copy.put("restaurant_id", text(rid));
            }
            String problem = setBranch(copy, in);
            if (problem != null) return updateError(406, problem);
            br.putAll(copy);
            return Http.response(200, "Branch updated successfully", branchJson(br));
        }));
        // The city of a branch (UpdateCityDialog).
        b.post("customer/customer-location/city-update", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> br = owned(branches, rq.param("id"), a);
            if (br == null) return Http.error(404, "Branch not found");
            Map<String, Object> city = cities.get(rq.param("city_id"));
            if (city == null) return Http.error(406, "The selected city is invalid.");
            setCity(br, city);
            return Http.response(200, "City updated successfully", branchJson(br));
        }));
        // The active countries.
        b.get("country/list", (rq, p) -> signedIn(rq, a -> Http.ok(all(countries.where("is_active", 1)))));
        // The cities, of one country when country_id is sent.
        b.get("city/list", (rq, p) -> signedIn(rq, a -> {
            String country = rq.param("country_id", "");
            return Http.ok(all(country.isEmpty() ? cities.all() : cities.where("country_id", country)));
        }));
        // For MapActivity's Done: the country of a point, in CityResponse's shape; 406 outside the served cities.
        b.get("get-places", (rq, p) -> {
            Double lat = number(rq.param("lat")), lng = number(rq.param("long"));
            if (lat == null || lng == null) return placesError("The lat and long fields are required.");
            Map<String, Object> city = nearestCity(lat, lng);
            if (city == null) return placesError("Sorry, we do not serve this location yet.");
            Map<String, Object> c = countries.get(city.get("country_id"));
            return Http.ok(Map.of("data", Map.of("country", Http.map("id_country", Integer.parseInt((String) c.get("id")),
                    "iso_code", c.get("code"), "call_prefix", c.get("call_prefix"), "active", c.get("is_active"),
                    "id_zone", 0, "contains_states", 0, "need_zip_code", 0, "need_identification_number", 0,
                    "zip_code_format", "", "id_currency", 0, "display_tax_label", 1,
                    "details", List.of(Http.map("id_lang", 1, "name", c.get("title_en")),
                            Http.map("id_lang", 2, "name", c.get("title_ar")))))));
        });
    }

    // ---- operator methods ----

    /** Adds a plain catalog: three Gulf countries with their main cities, and a few places to search. */
    public void seed() {
        if (countries.size() > 0) return;
        Map<String, Object> sa = addCountry("Saudi Arabia", "المملكة العربية السعودية", "SA", 966, "SAR", 15);
        addCity(sa, "Riyadh", "الرياض", 24.7136, 46.6753);
        addCity(sa, "Jeddah", "جدة", 21.4858, 39.1925);
        addCity(sa, "Dammam", "الدمام", 26.4207, 50.0888);
        Map<String, Object> ae = addCountry("United Arab Emirates", "الإمارات العربية المتحدة", "AE", 971, "AED", 5);
        addCity(ae, "Dubai", "دبي", 25.2048, 55.2708);
        addCity(ae, "Abu Dhabi", "أبوظبي", 24.4539, 54.3773);
        addCity(ae, "Sharjah", "الشارقة", 25.3463, 55.4209);
        Map<String, Object> bh = addCountry("Bahrain", "البحرين", "BH", 973, "BHD", 10);
        addCity(bh, "Manama", "المنامة", 26.2285, 50.5860);
        addCity(bh, "Muharraq", "المحرق", 26.2572, 50.6119);
        search.seed();
    }

    /** A country; its id doubles as the id of its one region (the cities' encode_region_id). */
    public Map<String, Object> addCountry(String title, String titleAr, String code, int callPrefix, String currency, int vatPercentage) {
        Map<String, Object> c = countries.add(Http.map("title", title, "title_en", title, "title_ar", titleAr, "code", code,
                "flag", "", "is_active", 1, "call_prefix", callPrefix, "currency", currency, "vat_percentage", vatPercentage));
        c.put("region_id", c.get("id"));
        return c;
    }

    /** A city of the country, with its centre (get-places picks the nearest city). */
    public Map<String, Object> addCity(Map<String, Object> country, String title, String titleAr, double lat, double lng) {
        return cities.add(Http.map("title", title, "title_ar", titleAr, "encode_region_id", country.get("region_id"),
                "country_id", country.get("id"), "latitude", lat, "longitude", lng));
    }

    /** A restaurant of the customer (no logo), counted in the owner's totalRestaurants. */
    public Map<String, Object> addRestaurant(String customerId, String title) {
        Map<String, Object> r = restaurants.add(Http.map("title", title, "image", "", "customer_id", customerId));
        Accounts.Account owner = b.accounts.byId(customerId);
        if (owner != null) owner.totalRestaurants = restaurantsOf(customerId).size();
        return r;
    }

    /** A branch of the restaurant in the city, as the add-branch screens create it. */
    public Map<String, Object> addBranch(Map<String, Object> restaurant, String title, String address, Map<String, Object> city, double lat, double lng) {
        Map<String, Object> br = Http.map("restaurant_id", restaurant.get("id"), "customer_id", restaurant.get("customer_id"));
        String problem = setBranch(br, Map.of("title", title, "address", address, "city", city.get("id"),
                "latitude", lat, "longitude", lng, "create_from", "sphereapp")::get);
        if (problem != null) throw new IllegalArgumentException(problem);
        return branches.add(br);
    }

    public List<Map<String, Object>> restaurantsOf(String customerId) {
        return restaurants.where("customer_id", customerId);
    }

    public List<Map<String, Object>> branchesOf(Object restaurantId) {
        return branches.where("restaurant_id", restaurantId);
    }

    /** A restaurant as RestaurantData reads it: with total_branches and all its branches. */
    public Map<String, Object> restaurantJson(Map<String, Object> r) {
        List<Map<String, Object>> bs = branchesOf(r.get("id")).stream().map(this::branchJson).toList();
        Map<String, Object> m = new LinkedHashMap<>(r);
        m.put("total_branches", bs.size());
        m.put("branches", bs);
        return m;
    }

    /** A branch as RestaurantDataBranches reads it, with total_product counted from the assets. */
    public Map<String, Object> branchJson(Map<String, Object> br) {
        Map<String, Object> m = new LinkedHashMap<>(br);
        m.put("total_product", b.assets == null ? 0 : b.assets.assets.where("customer_location_id", br.get("id")).size());
        return m;
    }

    // ---- helpers ----

    private interface Signed {
        Http.Answer handle(Accounts.Account a) throws Exception;
    }

    private Http.Answer signedIn(Http.Request rq, Signed then) throws Exception {
        Accounts.Account a = b.accounts.of(rq);
        return a == null ? Http.error(406, "Invalid access token") : then.handle(a);
    }

    /** The record of the table with this id when it belongs to the account's customer, else null. */
    private static Map<String, Object> owned(Table table, Object id, Accounts.Account a) {
        Map<String, Object> r = table.get(id == null ? null : text(id));
        return r != null && a.customerId.equals(r.get("customer_id")) ? r : null;
    }

    private String checkTitle(String customerId, String title, Object exceptId) {
        if (title.isEmpty()) return "The title field is required.";
        for (Map<String, Object> r : restaurantsOf(customerId)) {
            if (!r.get("id").equals(exceptId) && title.equalsIgnoreCase((String) r.get("title"))) return "Restaurant name already exist";
        }
        return null;
    }

    /** The customer's first restaurant, made (titled after the owner) when there is none yet. */
    private Map<String, Object> defaultRestaurant(Accounts.Account a) {
        List<Map<String, Object>> rs = restaurantsOf(a.customerId);
        if (!rs.isEmpty()) return rs.get(0);
        Accounts.Account owner = b.accounts.byId(a.customerId);
        String name = owner == null ? "" : (owner.firstName + " " + owner.lastName).trim();
        return addRestaurant(a.customerId, name.isEmpty() ? "My locations" : name);
    }

    /** Keeps the uploaded "image" file and answers its address; without a non-empty file, the current one. */
    private String logo(Http.Request rq, String current) {
        for (Http.Upload u : rq.uploads) {
            if ("image".equals(u.field()) && u.data().length > 0) {
                String key = logoIds.incrementAndGet() + "-" + u.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
                logos.put(key, u);
                return b.root() + "restaurant-logos/" + key;
            }
        }
        return current == null ? "" : current;
    }

    /** Copies the branch fields that the source has onto br; answers the first problem, or null when valid. */
    private String setBranch(Map<String, Object> br, Function<String, Object> in) {
        for (String k : BRANCH_TEXT) {
            Object v = in.apply(k);
            if (v != null) br.put(k, text(v).trim());
        }
        for (String k : List.of("latitude", "longitude")) {
            Double d = number(in.apply(k));
            if (d != null) br.put(k, d);
        }
        Object city = in.apply("city");
        if (city != null && !text(city).isBlank()) {
            Map<String, Object> c = cities.get(text(city).trim());
            if (c == null) c = cities.all().stream().filter(x -> text(city).trim().equalsIgnoreCase((String) x.get("title"))).findFirst().orElse(null);
            if (c == null) return "The selected city is invalid.";
            setCity(br, c);
        }
        if (blank(br.get("title"))) return "The title field is required.";
        if (blank(br.get("address"))) return "The address field is required.";
        if (br.get("city_id") == null) return "The city field is required.";
        br.put("location_contact_name", br.getOrDefault("contact_name", ""));
        br.put("location_contact", br.getOrDefault("phone", ""));
        return null;
    }

    private void setCity(Map<String, Object> br, Map<String, Object> city) {
        br.put("city_id", city.get("id"));
        br.put("city", city.get("title"));
        br.put("region_id", city.get("encode_region_id"));
        br.put("city_details", Http.map("id", city.get("id"), "title", city.get("title"), "title_ar", city.get("title_ar"),
                "region_id", city.get("encode_region_id"), "encode_region_id", city.get("encode_region_id")));
        br.put("country_data", countries.get(city.get("country_id")));
    }

    private Map<String, Object> nearestCity(double lat, double lng) {
        Map<String, Object> best = null;
        double bestDistance = SERVED_RADIUS_METERS;
        for (Map<String, Object> c : cities.all()) {
            double d = PlaceSearch.meters(lat, lng, (Double) c.get("latitude"), (Double) c.get("longitude"));
            if (d <= bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        return best;
    }

    private static boolean branchMatches(Map<String, Object> br, String keyword) {
        return contains(br.get("title"), keyword) || contains(br.get("city"), keyword) || contains(br.get("address"), keyword);
    }

    private static boolean contains(Object value, String keyword) {
        return keyword == null || keyword.isBlank() || (value != null && value.toString().toLowerCase().contains(keyword.trim().toLowerCase()));
    }

    /** One page of the list when the request names a page, else the whole list as one page. */
    private static Map<String, Object> paged(Http.Request rq, List<?> list) {
        return rq.param("page") == null ? all(list) : Http.page(list, intParam(rq, "page", 1), intParam(rq, "per_page", 10));
    }

    private static Map<String, Object> all(List<?> list) {
        return Http.page(list, 1, Math.max(list.size(), 1));
    }

    private static int intParam(Http.Request rq, String name, int fallback) {
        Double d = number(rq.param(name));
        return d == null ? fallback : d.intValue();
    }

    /** The update error in both shapes its callers read: error.messages (MyUpdateBranchResponse) and top-level messages (ErrorBody). */
    private static Http.Answer updateError(int code, String message) {
        return new Http.Answer(code, Http.map("error", Http.map("code", code, "messages", List.of(message)), "messages", List.of(message)));
    }

    /** CityResponse's error shape: {"error":{"message":[...]}}. */
    private static Http.Answer placesError(String message) {
        return new Http.Answer(406, Map.of("error", Map.of("message", List.of(message))));
    }

    private static boolean blank(Object v) {
        return v == null || v.toString().isBlank();
    }

    /** A JSON value as text; whole numbers (Gson reads JSON numbers as doubles) lose the ".0". */
    private static String text(Object v) {
        if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return String.valueOf(v);
    }

    static Double number(Object v) {
        if (v instanceof Number n) return n.doubleValue();
        if (v == null || v.toString().isBlank()) return null;
        try {
            return Double.valueOf(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
