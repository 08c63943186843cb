package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import static standin.Content.strOf;

/**
 * Sellers and asset imports of the backend stand-in, and the sellers' own systems, which the app calls
 * at a seller's auth_url: here the route seller/auth outside /api/v1/. A seller system mails its customer a link
 * https://shop.example/import/&lt;seller id&gt;/&lt;token&gt; that opens the app (the manifest's VIEW filter on host shop.example;
 * FetchedAssetListActivity reads the seller id as the link's fifth '/'-part and the token as its last segment).
 */
public final class Stores {
    /** Sellers that can import assets: title, logo (URL or path on the stand-in). */
    public final Table stores = new Table();
    /** Imports done through customer/customer-product/assign: seller_id, customer_id, restaurant_id, customer_location_id, asset_ids, created_at. */
    public final Table imports = new Table();
    /** The seller systems' orders: seller_id, email (the buyer's at the seller), product_name, manufacturer, reference, image_url. */
    public final Table orders = new Table();
    /** Every call of a seller system's auth route: env, email, seller_id, status. */
    public final Table sellerRequests = new Table();
    /** Links issued by seller systems: token, seller_id, email, link. */
    public final Table links = new Table();
    /** The app links the seller systems have mailed, in order. */
    public final List<String> mailedLinks = new CopyOnWriteArrayList<>();
    private final BackendStandIn b;

    Stores(BackendStandIn b) {
        this.b = b;
        b.get("sellers/import-assets", this::sellers);
        b.post("seller/auth", this::sellerAuth);
        b.post("customer-orders/sync", this::fetchOrders);
        b.post("customer/customer-product/assign", this::importAssets);
    }

    /** Two sellers, each with orders of the buyer buyer@example.com (the email to give on the app's verify-email screen). */
    public void seed() {
        Map<String, Object> s1 = addSeller("Kitchen Pro Supplies", new Color(0xE53935));
        Map<String, Object> s2 = addSeller("Chef Equipment Store", new Color(0x43A047));
        addOrder((String) s1.get("id"), "buyer@example.com", "Combi Oven 10 GN", "Rational", "KPS-CO-1011", new Color(0x8E24AA));
        addOrder((String) s1.get("id"), "buyer@example.com", "Undercounter Dishwasher", "Winterhalter", "KPS-DW-2040", new Color(0x3949AB));
        addOrder((String) s2.get("id"), "buyer@example.com", "Ice Machine 150 kg", "Hoshizaki", "CES-IM-150", new Color(0x00ACC1));
        addOrder((String) s2.get("id"), "buyer@example.com", "Double Door Refrigerator", "True", "CES-RF-0492", new Color(0x6D4C41));
        addOrder((String) s2.get("id"), "buyer@example.com", "Deep Fryer 2x10 L", "Frymaster", "CES-FR-2010", new Color(0xFB8C00));
    }

    public Map<String, Object> addSeller(String title, Color logoColor) {
        String logo = b.content.putFile("logo.png", "image/png", Content.png(256, 256, logoColor));
        Map<String, Object> seller = stores.add(Http.map("title", title, "logo", logo));
        // The assets area names the seller of an asset (seller_name, sellers/list) from its own sellers table.
        b.assets.addSeller((String) seller.get("id"), title).put("logo", b.content.url(logo));
        return seller;
    }

    /** An order the buyer (by the email used at the seller) placed at the seller; the image is generated on the stand-in. */
    public Map<String, Object> addOrder(String sellerId, String email, String productName, String manufacturer, String reference, Color color) {
        String image = b.content.putFile("product.png", "image/png", Content.png(400, 400, color));
        return orders.add(Http.map("seller_id", sellerId, "email", email.trim().toLowerCase(), "product_name", productName,
                "manufacturer", manufacturer, "reference", reference, "image_url", image));
    }

    // ---- backend ----

    /** Sellers with the address of their system's auth route. */
    private Http.Answer sellers(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Content.denied();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : stores.all()) {
            list.add(Http.map("id", s.get("id"), "title", s.get("title"), "logo", b.content.url((String) s.get("logo")),
                    "auth_url", b.root() + "seller/auth"));
        }
        int page = Integer.parseInt(rq.param("page", "1"));
        return Http.ok("false".equals(rq.param("pagination")) ? Http.page(list, 1, Math.max(list.size(), 1)) : Http.page(list, page, 10));
    }

    /** The orders behind the link's token (id = the seller id of the link), keyword-filtered and paged. */
    private Http.Answer fetchOrders(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Content.denied();
        Map<String, Object> link = links.where("token", String.valueOf(rq.param("auth_token"))).stream().findFirst().orElse(null);
        if (link == null || !link.get("seller_id").equals(rq.param("id"))) return Http.error(406, "The link is invalid or has expired.");
        String keyword = rq.param("keyword", "").trim().toLowerCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders.where(r -> r.get("seller_id").equals(link.get("seller_id")) && r.get("email").equals(link.get("email")))) {
            String text = (o.get("product_name") + " " + o.get("manufacturer") + " " + o.get("reference")).toLowerCase();
            if (!keyword.isEmpty() && !text.contains(keyword)) continue;
            list.add(Http.map("id", o.get("id"), "product_name", o.get("product_name"), "manufacturer", o.get("manufacturer"),
                    "reference", o.get("reference"), "image_url", b.content.url((String) o.get("image_url"))));
        }
        int page = Integer.parseInt(rq.param("page", "1"));
        return Http.ok(Http.page(list, page, 10));
    }

    /** The chosen orders (sync_data) become assets of the branch, in the assets area's records. */
    private Http.Answer importAssets(Http.Request rq, List<String> p) {
        Accounts.Account me = b.accounts.of(rq);
        if (me == null) return Content.denied();
        String branchId = rq.param("customer_location_id"), restId = rq.param("restaurant_id"), sellerId = rq.param("seller_id");
        Map<String, Object> branch = b.places.branches.get(branchId);
        if (!me.customerId.equals(rq.param("customer_id"))) return Http.error(406, "The selected customer is invalid.");
        if (branch == null || !me.customerId.equals(String.valueOf(branch.get("customer_id")))
                || (restId != null && !restId.equals(String.valueOf(branch.get("restaurant_id"))))) {
            return Http.error(406, "The selected branch is invalid.");
        }
        Map<String, Object> seller = stores.get(sellerId);
        if (seller == null) return Http.error(406, "The selected seller is invalid.");
        if (!b.team.hasPermission(me, null, branchId, "add-equipments")) return Http.error(406, "You do not have permission to perform this action.");
        JsonElement parsed = JsonParser.parseString(rq.text().isBlank() ? "{}" : rq.text());
        JsonArray items = parsed.isJsonObject() && parsed.getAsJsonObject().has("sync_data") && parsed.getAsJsonObject().get("sync_data").isJsonArray()
                ? parsed.getAsJsonObject().getAsJsonArray("sync_data") : new JsonArray();
        if (items.size() == 0) return Http.error(406, "Please select at least one asset.");
        List<String> ids = new ArrayList<>();
        String now = LocalDateTime.now().format(Content.TIME);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> product = product(me, strOf(o.get("product_name")), strOf(o.get("manufacturer")),
                    strOf(o.get("reference")), strOf(o.get("image_url")));
            Map<String, Object> asset = b.assets.assets.add(Http.map("customer_id", me.customerId, "product_id", product.get("product_id"),
                    "product_model_id", product.get("id"), "final_name", product.get("product_title"), "restaurant_id", branch.get("restaurant_id"),
                    "customer_location_id", branchId, "serial_no", "", "purchase_date", LocalDate.now().toString(),
                    "is_warranty", 0, "is_warranty_life_time", 0, "iot_device_no", null, "is_movable", true,
                    "is_broadcasting", 0, "device_error", null, "device_error_description", null, "device_token", null,
                    "invoice", null, "invoice_path", null, "created_at", now, "updated_at", now, "deleted_at", null,
                    "seller_id", sellerId, "customer_product_seller_id", sellerId));
            ids.add((String) asset.get("id"));
        }
        imports.add(Http.map("seller_id", sellerId, "customer_id", me.customerId, "restaurant_id", branch.get("restaurant_id"),
                "customer_location_id", branchId, "asset_ids", ids, "created_at", now));
        return Http.response(200, ids.size() + " assets imported successfully", null);
    }

    /**
     * The assets area's product model (and brand) for an item of a seller's order: the customer's or the catalogue's
     * product of that reference, else a new one of the customer's, under the brand of that title.
     */
    private Map<String, Object> product(Accounts.Account me, String name, String maker, String reference, String image) {
        Predicate<Map<String, Object>> mine = r -> r.get("customer_id") == null || me.customerId.equals(r.get("customer_id"));
        Map<String, Object> found = b.assets.products.where(r -> mine.test(r) && reference != null && reference.equals(r.get("reference")))
                .stream().findFirst().orElse(null);
        if (found != null) return found;
        String title = maker == null || maker.isBlank() ? "Other" : maker.trim();
        Map<String, Object> brand = b.assets.brands.where(r -> mine.test(r) && title.equalsIgnoreCase(String.valueOf(r.get("title"))))
                .stream().findFirst().orElse(null);
        if (brand == null) {
            brand = b.assets.addBrand(title, "");
            brand.put("customer_id", me.customerId);
        }
        String productName = name == null || name.isBlank() ? title : name.trim();
        Map<String, Object> product = b.assets.addProduct((String) brand.get("id"), null, productName, productName, reference, false, image);
        product.put("customer_id", me.customerId);
        return product;
    }

    // ---- the seller systems (outside /api/v1/) ----

    /** The seller system mails its buyer an app link to the orders; errors come as {"error":{"messages":"text"}}. */
    private Http.Answer sellerAuth(Http.Request rq, List<String> p) {
        Http.Answer answer = sellerLink(rq);
        sellerRequests.add(Http.map("env", rq.param("env"), "email", rq.param("email"), "seller_id", rq.param("seller_id"), "status", answer.code()));
        return answer;
    }

    private Http.Answer sellerLink(Http.Request rq) {
        String email = rq.param("email", "").trim().toLowerCase(), sellerId = rq.param("seller_id");
        if (!"raqtan".equals(rq.param("env"))) return sellerError(400, "Unknown environment.");
        if (stores.get(sellerId) == null) return sellerError(404, "Unknown seller.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return sellerError(422, "Please enter a valid email address.");
        if (orders.where(r -> r.get("seller_id").equals(sellerId) && r.get("email").equals(email)).isEmpty()) {
            return sellerError(404, "We could not find any orders for " + email + ".");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String link = "https://shop.example/import/" + sellerId + "/" + token;
        links.add(Http.map("token", token, "seller_id", sellerId, "email", email, "link", link));
        mailedLinks.add(link);
        return Http.ok(Http.map("message", "We have emailed a link to " + email + "."));
    }

    private static Http.Answer sellerError(int code, String message) {
        return new Http.Answer(code, Map.of("error", Http.map("messages", message)));
    }
}
