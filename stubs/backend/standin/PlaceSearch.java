// Part of the backend stand-in: the place search and geocoding service that CustomPlacePicker calls.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Serves PlaceSdkServices' five calls under "places/" from the places kept in {@link #places}; the app reaches it when
 * the system property "raqtan.places_url" is root() + "places/" (read by CustomPlacePicker/api/PlaceSDKClient).
 * Answers have the web service's shape: {"status":"OK"|"ZERO_RESULTS"|"NOT_FOUND"|"INVALID_REQUEST"|"REQUEST_DENIED", ...}
 * with status 200, and the result keys that CustomPlacePicker/models/* read. A place's id is its place_id.
 */
public final class PlaceSearch {
    /** Places: name, address, lat, lng, icon. */
    public final Table places = new Table();
    /** Reverse geocoding names the nearest place no farther than this. */
    private static final double GEOCODE_RADIUS_METERS = 25_000;

    PlaceSearch(BackendStandIn b) {
        b.get("places/place/details/json", (rq, p) -> keyed(rq, () -> {
            Map<String, Object> place = places.get(rq.param("place_id"));
            if (place == null) return status("NOT_FOUND");
            Map<String, Object> result = Http.map("name", place.get("name"), "formatted_address", place.get("address"));
            result.putAll(common(place));
            return Http.ok(Http.map("status", "OK", "result", result));
        }));
        // latlng "lat,lng": the nearest place's address first, then the other places in reach by distance.
        b.get("places/geocode/json", (rq, p) -> keyed(rq, () -> {
            double[] at = point(rq.param("latlng"));
            if (at == null) return status("INVALID_REQUEST");
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> place : near(at, GEOCODE_RADIUS_METERS)) {
                results.add(Http.map("formatted_address", place.get("address"), "place_id", place.get("id"), "geometry", geometry(place)));
            }
            return list("results", results);
        }));
        // location "lat,lng" and radius (meters): the places within the radius, nearest first.
        b.get("places/place/nearbysearch/json", (rq, p) -> keyed(rq, () -> {
            double[] at = point(rq.param("location"));
            Double radius = Places.number(rq.param("radius"));
            if (at == null || radius == null) return status("INVALID_REQUEST");
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> place : near(at, radius)) {
                Map<String, Object> r = Http.map("name", place.get("name"), "vicinity", place.get("address"));
                r.putAll(common(place));
                results.add(r);
            }
            return list("results", results);
        }));
        // query: the places whose name contains it (any case).
        b.get("places/place/textsearch/json", (rq, p) -> keyed(rq, () -> {
            String query = rq.param("query", "").trim();
            if (query.isEmpty()) return status("INVALID_REQUEST");
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> place : named(query)) {
                Map<String, Object> r = Http.map("name", place.get("name"), "formatted_address", place.get("address"));
                r.putAll(common(place));
                results.add(r);
            }
            return list("results", results);
        }));
        // input: the places whose name contains it, nearest to location first when a point is given.
        b.get("places/place/autocomplete/json", (rq, p) -> keyed(rq, () -> {
            String input = rq.param("input", "").trim(), location = rq.param("location", "");
            // MapPresenter hands the point as input and the typed text as location: take them the other way round.
            if (point(input) != null && point(location) == null) {
                String typed = location.trim();
                location = input;
                input = typed;
            }
            if (input.isEmpty()) return status("INVALID_REQUEST");
            List<Map<String, Object>> hits = named(input);
            double[] at = point(location);
            if (at != null) hits.sort(Comparator.comparingDouble(place -> distance(at, place)));
            List<Object> predictions = new ArrayList<>();
            for (Map<String, Object> place : hits) {
                predictions.add(Http.map("description", place.get("name") + ", " + place.get("address"), "place_id", place.get("id"),
                        "structured_formatting", Http.map("main_text", place.get("name"), "secondary_text", place.get("address"))));
            }
            return list("predictions", predictions);
        }));
    }

    /** Adds a place that the search calls find; answers its record (its id is the place_id). */
    public Map<String, Object> addPlace(String name, String address, double lat, double lng) {
        return places.add(Http.map("name", name, "address", address, "lat", lat, "lng", lng, "icon", ""));
    }

    /** A few well-known places in the seeded cities. */
    public void seed() {
        if (places.size() > 0) return;
        addPlace("Kingdom Centre", "King Fahd Rd, Al Olaya, Riyadh 12214, Saudi Arabia", 24.7113, 46.6744);
        addPlace("Al Faisaliah Tower", "King Fahd Rd, Al Olaya, Riyadh 12212, Saudi Arabia", 24.6903, 46.6853);
        addPlace("Riyadh Park", "Northern Ring Rd, Al Aqiq, Riyadh 13515, Saudi Arabia", 24.7557, 46.6295);
        addPlace("Red Sea Mall", "King Abdulaziz Rd, Al Naeem, Jeddah 23613, Saudi Arabia", 21.6276, 39.1108);
        addPlace("The Dubai Mall", "Financial Center Rd, Downtown Dubai, Dubai, United Arab Emirates", 25.1985, 55.2796);
        addPlace("Mall of the Emirates", "Sheikh Zayed Rd, Al Barsha 1, Dubai, United Arab Emirates", 25.1181, 55.2006);
        addPlace("City Centre Bahrain", "Sheikh Khalifa Bin Salman Hwy, Manama, Bahrain", 26.2335, 50.5522);
        addPlace("Bahrain World Trade Center", "King Faisal Hwy, Manama, Bahrain", 26.2154, 50.5853);
    }

    /** Great-circle distance in meters. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private interface Call {
        Http.Answer answer() throws Exception;
    }

    /** The service refuses a request without a key, as the real one does. */
    private static Http.Answer keyed(Http.Request rq, Call then) throws Exception {
        if (rq.param("key", "").isBlank()) {
            return Http.ok(Http.map("status", "REQUEST_DENIED", "error_message", "You must use an API key to authenticate each request."));
        }
        return then.answer();
    }

    private static Http.Answer status(String status) {
        return Http.ok(Http.map("status", status));
    }

    private static Http.Answer list(String key, List<Object> items) {
        return Http.ok(Http.map("status", items.isEmpty() ? "ZERO_RESULTS" : "OK", key, items));
    }

    private List<Map<String, Object>> near(double[] at, double radius) {
        List<Map<String, Object>> out = places.where(place -> distance(at, place) <= radius);
        out.sort(Comparator.comparingDouble(place -> distance(at, place)));
        return out;
    }

    private List<Map<String, Object>> named(String text) {
        String t = text.toLowerCase();
        return places.where(place -> place.get("name").toString().toLowerCase().contains(t));
    }

    private static double distance(double[] at, Map<String, Object> place) {
        return meters(at[0], at[1], (Double) place.get("lat"), (Double) place.get("lng"));
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] point(String s) {
        String[] parts = s == null ? new String[0] : s.split(",");
        if (parts.length != 2) return null;
        Double lat = Places.number(parts[0]), lng = Places.number(parts[1]);
        return lat == null || lng == null ? null : new double[]{lat, lng};
    }

    private static Map<String, Object> common(Map<String, Object> place) {
        return Http.map("icon", place.get("icon"), "place_id", place.get("id"), "geometry", geometry(place));
    }

    private static Map<String, Object> geometry(Map<String, Object> place) {
        double lat = (Double) place.get("lat"), lng = (Double) place.get("lng"), d = 0.0013;
        return Http.map("location", Http.map("lat", lat, "lng", lng),
                "viewport", Http.map("northeast", Http.map("lat", lat + d, "lng", lng + d),
                        "southwest", Http.map("lat", lat - d, "lng", lng - d)));
    }
}
