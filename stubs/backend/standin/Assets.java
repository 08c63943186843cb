package standin;

import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Categories, brands, products, sellers, assets and IoT readings of the backend stand-in.
 * A brand is the "product" of a customer product and a product its "product_model"; a product or brand with a
 * customer_id is one that customer added, seen only by them (the "non-service" equipment).
 */
public final class Assets {
    /** Id of the "other" seller (HelperUtils.OTHER_SELLER_ID): products bought outside the listed stores. */
    public static final String OTHER_SELLER_ID = "4LAx2";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PER_PAGE = 10;

    public final Table categories = new Table();
    public final Table brands = new Table();
    public final Table products = new Table();
    public final Table sellers = new Table();
    public final Table assets = new Table();
    public final Table iotReadings = new Table();
    public final Table iotNotifications = new Table();
    /** Requests to make a non-available product model serviceable (slack/notification/product-model), newest last. */
    public final Table availabilityRequests = new Table();
    /** Uploaded brand images, product images and invoices, served back under asset-files/. */
    private final Map<String, Http.Upload> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final BackendStandIn b;

    Assets(BackendStandIn b) {
        this.b = b;
        new SearchIndex(b, this);
        // The category and brand dropdowns of the add-equipment form.
        b.get("category/list", (rq, p) -> signedIn(rq, a -> Http.ok(Http.page(
                pick(categories.all(), rq.param("keyword"), "title", "title_ar").stream().map(c -> Http.map("id", c.get("id"), "title", c.get("title"))).toList(),
                num(rq.param("page")), PER_PAGE))));
        b.get("sphere/brand/dropdown-list", (rq, p) -> signedIn(rq, a -> Http.ok(Http.page(
                pick(visibleBrands(a), rq.param("keyword"), "title").stream().map(x -> Http.map("id", x.get("id"), "title", x.get("title"))).toList(),
                num(rq.param("page")), PER_PAGE))));
        // The option tree of the product category of an asset or of a product model.
        b.get("product-category/options", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("id"), a);
            Map<String, Object> product = products.get(asset != null ? asset.get("product_model_id") : rq.param("id"));
            Map<String, Object> cat = product == null ? null : categories.get(product.get("category_id"));
            return Http.ok(Http.map("data", cat == null ? List.of() : cat.getOrDefault("options", List.of())));
        }));
        // A brand's models; customer_id "" gives the catalogue (service) models, the customer's id their own.
        b.get("equipment/list", (rq, p) -> signedIn(rq, a -> {
            boolean own = !blank(rq.param("customer_id"));
            List<Map<String, Object>> list = products.where(x -> (blank(rq.param("brand_id")) || rq.param("brand_id").equals(x.get("product_id")))
                    && (own ? a.customerId.equals(x.get("customer_id")) : x.get("customer_id") == null));
            return Http.ok(paged(rq, pick(list, rq.param("keyword"), "product_title", "reference").stream().map(this::model).toList()));
        }));
        // A model the customer adds to a brand.
        b.post("product-brand-equipment/create", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> brand = brand(rq.param("product_id"), a);
            String model = rq.param("model_no", "").trim();
            if (brand == null) return Http.error(406, "The selected brand is invalid.");
            if (model.isEmpty()) return Http.error(406, "The model no field is required.");
            if (!products.where(x -> brand.get("id").equals(x.get("product_id")) && model.equalsIgnoreCase(String.valueOf(x.get("product_title")))
                    && (x.get("customer_id") == null || a.customerId.equals(x.get("customer_id")))).isEmpty()) {
                return Http.error(406, "The model no has already been taken.");
            }
            Map<String, Object> x = addProduct((String) brand.get("id"), null, model, "", model, false, null);
            x.put("customer_id", a.customerId);
            x.put("desc_en", rq.param("description", ""));
            return Http.response(200, "Equipment added successfully", dataItem(x));
        }));
        // A brand of the customer's own, with exactly one image.
        b.post("customer/brand/create", (rq, p) -> signedIn(rq, a -> {
            String title = rq.param("title", "").trim();
            if (title.isEmpty()) return Http.error(406, "The title field is required.");
            if (rq.uploads.size() != 1 || !"image".equals(rq.uploads.get(0).field())) return Http.error(406, "Please add one image of the brand.");
            if (visibleBrands(a).stream().anyMatch(x -> title.equalsIgnoreCase(String.valueOf(x.get("title"))))) {
                return Http.error(406, "The title has already been taken.");
            }
            Map<String, Object> brand = addBrand(title, store(rq.uploads.get(0)));
            brand.put("customer_id", a.customerId);
            return Http.response(200, "Brand added successfully", brandView(brand));
        }));
        // The brands list; pagination=false gives all of them on one page.
        b.get("product/list", (rq, p) -> signedIn(rq, a -> Http.ok(paged(rq,
                pick(visibleBrands(a), rq.param("keyword"), "title").stream().map(this::brandView).toList()))));
        // The store products.
        b.get("customer/ekuep/Product/list", (rq, p) -> signedIn(rq, a -> Http.ok(paged(rq,
                pick(catalogue(), rq.param("keyword"), "name_en", "name_ar", "reference").stream().map(this::hit).toList()))));
        // The sellers an asset can be bought from (EquipmentSellerAdapter), unpaged.
        b.get("sellers/list", (rq, p) -> signedIn(rq, a -> Http.ok(Http.map("data",
                sellers.all().stream().map(s -> Http.map("id", s.get("id"), "title", s.get("title"), "logo", s.get("logo"))).toList()))));

        // The assets of a branch (or of a restaurant when no branch is given), newest first.
        b.get("customer/product/location/list", (rq, p) -> signedIn(rq, a -> {
            String branch = rq.param("customer_location_id"), restaurant = rq.param("restaurant_id");
            List<Map<String, Object>> list = mine(a, x -> blank(branch) ? blank(restaurant) || restaurant.equals(x.get("restaurant_id")) : branch.equals(x.get("customer_location_id")));
            return Http.ok(paged(rq, searched(list, rq.param("keyword")).stream().map(this::view).toList()));
        }));
        // The customer's assets for the dashboard, newest first.
        b.get("customer/customer-product/list", (rq, p) -> signedIn(rq, a ->
                Http.ok(paged(rq, searched(mine(a, x -> true), rq.param("keyword")).stream().map(this::view).toList()))));
        // An asset of a catalogue model, answered as the asset itself.
        b.post("customer/product/create", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> product = products.get(rq.param("product_model_id"));
            if (product == null || !visible(product, a)) return Http.error(406, "The selected equipment is invalid.");
            Object made = create(rq, a, product, (String) product.get("product_title"), null);
            return made instanceof Http.Answer err ? err : Http.ok(view(castMap(made)));
        }));
        // An asset of a product picked from the search index, answered as the asset itself.
        b.post("customer/customer-product/create", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> product = products.get(rq.param("ekuep_product_id"));
            if (product == null || !visible(product, a)) return Http.error(406, "The selected product is invalid.");
            String name = blank(rq.param("name")) ? (String) product.get("name_en") : rq.param("name");
            Object made = create(rq, a, product, name, upload(rq, "invoice"));
            return made instanceof Http.Answer err ? err : Http.ok(view(castMap(made)));
        }));
        // A product the customer describes (a model of their own) and its asset, in the response envelope.
        b.post("sphere-products/app-create", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> cat = categories.get(rq.param("category_id")), brand = brand(rq.param("brand_id"), a);
            String model = rq.param("model_no", "").trim();
            if (cat == null) return Http.error(406, "The selected category is invalid.");
            if (brand == null) return Http.error(406, "The selected brand is invalid.");
            if (model.isEmpty()) return Http.error(406, "The model no field is required.");
            if (blank(rq.param("serial_no"))) return Http.error(406, "The serial no field is required.");
            // The checks of create() come first, so that a refused request leaves no product behind.
            Http.Answer refused = firstError(branchOf(rq.param("customer_location_id"), a), purchaseDate(rq.param("purchase_date")), seller(rq.param("seller_id"), null));
            if (refused != null) return refused;
            Http.Upload image = upload(rq, "image");
            Map<String, Object> product = addProduct((String) brand.get("id"), (String) cat.get("id"), blank(rq.param("name_en")) ? model : rq.param("name_en"),
                    rq.param("name_ar", ""), model, "1".equals(rq.param("is_IOT")), image == null ? "" : store(image));
            product.put("customer_id", a.customerId);
            product.put("status", rq.param("status", "ACTIVE"));
            Object made = create(rq, a, product, model, upload(rq, "invoice"));
            return made instanceof Http.Answer err ? err : Http.response(200, "Equipment added successfully", view(castMap(made)));
        }));
        // Serial number, purchase date, seller, IoT device number and invoice of an asset.
        b.post("customer/customer-product/update", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            Object date = purchaseDate(rq.param("purchase_date"));
            Object seller = seller(rq.param("customer_product_seller_id"), asset.get("customer_product_seller_id"));
            Http.Answer refused = firstError(date, seller);
            if (refused != null) return refused;
            asset.put("serial_no", rq.param("serial_no", (String) asset.get("serial_no")));
            asset.put("purchase_date", date);
            setSeller(asset, (String) seller);
            if (rq.param("iot_device_no") != null) asset.put("iot_device_no", rq.param("iot_device_no"));
            setInvoice(asset, OTHER_SELLER_ID.equals(seller) ? null : upload(rq, "invoice"));
            asset.put("updated_at", now());
            return Http.response(200, "Asset updated successfully", view(asset));
        }));
        // Answers 401 without a valid token, 400 for an asset that is not the customer's.
        b.delete("customer/customer-product/remove", (rq, p) -> {
            Accounts.Account a = b.accounts.of(rq);
            if (a == null) return Http.error(401, "Unauthenticated.");
            Map<String, Object> asset = owned(rq.param("id"), a);
            if (asset == null) return Http.error(400, "The selected asset is invalid.");
            assets.remove(asset.get("id"));
            return Http.response(200, "Asset deleted successfully", null);
        });
        // Moves an asset to another branch of the customer.
        b.post("customer/customer-product/relocate", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            Object branch = branchOf(rq.param("customer_location_id"), a);
            if (branch instanceof Http.Answer err) return err;
            Map<String, Object> br = castMap(branch);
            if (br.get("id").equals(asset.get("customer_location_id"))) return Http.error(406, "The asset is already in this branch.");
            asset.put("customer_location_id", br.get("id"));
            asset.put("restaurant_id", br.get("restaurant_id"));
            asset.put("updated_at", now());
            return Http.response(200, "Asset moved successfully", null);
        }));
        // An asset with its restaurant, whose "branches" holds the asset's branch.
        b.get("sphere-customer-iot/equipment-details", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("equipment_id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            Map<String, Object> branch = b.places.branches.get(asset.get("customer_location_id"));
            Map<String, Object> restaurant = b.places.restaurants.get(asset.get("restaurant_id"));
            Map<String, Object> r = restaurant == null ? Http.map("id", asset.get("restaurant_id")) : b.places.restaurantJson(restaurant);
            r.put("branches", branch == null ? List.of() : List.of(b.places.branchJson(branch)));
            return Http.ok(Http.map("data", Http.map("equipment", view(asset), "restaurant", r)));
        }));
        // The customer asks for a model that is not available yet; kept for the operator.
        b.post("slack/notification/product-model", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("customer_product_id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            availabilityRequests.add(Http.map("customer_product_id", asset.get("id"), "product_model_id", asset.get("product_model_id"),
                    "customer_id", a.customerId, "created_at", now()));
            return Http.response(200, "Notification sent", null);
        }));
        b.get("asset-files/*/*", (rq, p) -> {
            Http.Upload f = files.get(p.get(0));
            if (f == null) return Http.error(404, "File not found");
            String type = URLConnection.guessContentTypeFromName(f.fileName());
            if (type == null) type = f.contentType().contains("*") ? "application/octet-stream" : f.contentType();
            return Http.ok(new BackendStandIn.Raw(type, f.data()));
        });

        // One tile per health type the device reported, with its latest value.
        b.get("sphere-customer-iot/device-health", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("equipment_id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            Map<String, Map<String, Object>> tiles = new LinkedHashMap<>();
            for (Map<String, Object> r : iotReadings.where("equipment_id", asset.get("id"))) {
                Map<String, Object> old = tiles.get((String) r.get("type"));
                if (old == null || String.valueOf(r.get("created_at")).compareTo(String.valueOf(old.get("created_at"))) >= 0) tiles.put((String) r.get("type"), r);
            }
            return Http.response(200, null, tiles.values().stream().map(r -> Http.map("type", r.get("type"), "title", title((String) r.get("type")), "value", r.get("value"))).toList());
        }));
        // The readings of one health type, newest first, taken at or before "date" (UTC) when it is given.
        b.get("sphere-customer-iot/device-type-statistics", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("equipment_id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            String until = rq.param("date", "").trim();
            if (!until.isEmpty()) {
                try {
                    until = LocalDateTime.parse(until, TIME).format(TIME);
                } catch (DateTimeParseException e) {
                    return Http.error(406, "The date does not match the format Y-m-d H:i:s.");
                }
            }
            String limit = until;
            List<Map<String, Object>> list = newestFirst(iotReadings.where(r -> asset.get("id").equals(r.get("equipment_id"))
                    && String.valueOf(rq.param("health_type")).equals(r.get("type")) && (limit.isEmpty() || String.valueOf(r.get("created_at")).compareTo(limit) <= 0)));
            // Readings may be reported out of order: newest by time, then by arrival.
            list.sort((x, y) -> String.valueOf(y.get("created_at")).compareTo(String.valueOf(x.get("created_at"))));
            return Http.ok(paged(rq, list.stream().map(r -> Http.map("id", r.get("id"), "value", r.get("value"), "created_at", r.get("created_at"))).toList()));
        }));
        // The device's notifications, newest first.
        b.get("sphere-customer-iot/device-notification-list", (rq, p) -> signedIn(rq, a -> {
            Map<String, Object> asset = owned(rq.param("equipment_id"), a);
            if (asset == null) return Http.error(406, "The selected asset is invalid.");
            return Http.ok(paged(rq, newestFirst(iotNotifications.where("equipment_id", asset.get("id"))).stream().map(n -> Http.map("id", n.get("id"),
                    "title", n.get("title"), "description", n.get("description"), "notification_time", n.get("notification_time"))).toList()));
        }));
        // The delete of an IoT notification shares its path (sphere-notification/remove) with the ordinary notifications: Content routes it,
        // and deleteIotNotification below answers it for IoT notification ids.
    }

    // ---- operator and seed ----

    /** A small catalogue: categories with their service options, brands with products (some IoT) and two sellers. */
    public void seed() {
        Map<String, Object> store = addSeller(null, "Kitchen Supply Store");
        addSeller(OTHER_SELLER_ID, "Other");
        Map<String, Object> fridges = addCategory("Refrigeration", "التبريد");
        Map<String, Object> cooking = addCategory("Cooking", "الطبخ");
        Map<String, Object> coffee = addCategory("Coffee Machines", "آلات القهوة");
        fridges.put("options", List.of(option("Not cooling", "لا يبرد", List.of(option("Fridge", "الثلاجة", List.of()), option("Freezer", "الفريزر", List.of()))),
                option("Water leak", "تسرب ماء", List.of()), option("Other", "أخرى", List.of())));
        cooking.put("options", List.of(option("Not heating", "لا يسخن", List.of()), option("Gas smell", "رائحة غاز", List.of())));
        coffee.put("options", List.of(option("No water flow", "لا يتدفق الماء", List.of()), option("Grinder noise", "صوت المطحنة", List.of())));
        String sid = (String) store.get("id");
        String frost = (String) addBrand("FrostLine", "").get("id");
        String flame = (String) addBrand("FlameChef", "").get("id");
        String brew = (String) addBrand("BrewMaster", "").get("id");
        addProduct(frost, (String) fridges.get("id"), "Upright Fridge 2 Doors", "ثلاجة قائمة بابين", "FL-UR2", true, "").put("seller_id", sid);
        addProduct(frost, (String) fridges.get("id"), "Under-counter Freezer", "فريزر تحت الطاولة", "FL-UCF1", true, "").put("seller_id", sid);
        addProduct(frost, (String) fridges.get("id"), "Display Chiller", "ثلاجة عرض", "FL-DC3", false, "").put("seller_id", sid);
        addProduct(flame, (String) cooking.get("id"), "Combi Oven 10 Trays", "فرن كومبي ١٠ صواني", "FC-CO10", true, "").put("seller_id", sid);
        addProduct(flame, (String) cooking.get("id"), "Gas Range 6 Burners", "موقد غاز ٦ شعلات", "FC-GR6", false, "").put("seller_id", sid);
        addProduct(brew, (String) coffee.get("id"), "Espresso Machine 2 Groups", "آلة إسبريسو مجموعتين", "BM-E2", false, "").put("seller_id", sid);
    }

    public Map<String, Object> addCategory(String title, String titleAr) {
        return categories.add(Http.map("title", title, "title_ar", titleAr));
    }

    /** A catalogue brand (customer_id null). */
    public Map<String, Object> addBrand(String title, String image) {
        return brands.add(Http.map("title", title, "image", image, "customer_id", null));
    }

    /** A seller; id null gives a new one. */
    public Map<String, Object> addSeller(String id, String title) {
        Map<String, Object> s = Http.map("title", title, "logo", "");
        if (id != null) s.put("id", id);
        return sellers.add(s);
    }

    /** A catalogue product (model) of a brand; it is in the search index. */
    public Map<String, Object> addProduct(String brandId, String categoryId, String nameEn, String nameAr, String reference, boolean iot, String image) {
        Map<String, Object> cat = categories.get(categoryId);
        Map<String, Object> brand = brands.get(brandId);
        return products.add(Http.map("product_id", brandId, "product_title", nameEn, "name_en", nameEn, "name_ar", nameAr,
                "desc_en", "", "desc_ar", "", "category_id", categoryId, "cat_en", cat == null ? null : cat.get("title"),
                "cat_ar", cat == null ? null : cat.get("title_ar"), "image", image, "reference", reference, "is_IOT", iot ? 1 : 0,
                "seller_id", null, "seller_product_id", "SP-" + reference, "is_available", 1, "customer_id", null, "status", "ACTIVE",
                "brand_title", brand == null ? null : brand.get("title"), "created_at", now()));
    }

    /** An asset of the catalogue product in the customer's branch, as the add-asset screens create it. */
    public Map<String, Object> addAsset(Map<String, Object> branch, Map<String, Object> product, String name) {
        return assets.add(Http.map("customer_id", branch.get("customer_id"), "product_id", product.get("product_id"),
                "product_model_id", product.get("id"), "final_name", name, "restaurant_id", branch.get("restaurant_id"),
                "customer_location_id", branch.get("id"), "serial_no", "", "is_warranty", 0, "is_warranty_life_time", 0,
                "is_movable", true, "is_broadcasting", 0, "created_at", now(), "updated_at", now()));
    }

    /** The device of an asset reports a reading of one health type; time null is now. */
    public Map<String, Object> report(String assetId, String type, String value, Instant time) {
        Map<String, Object> asset = assets.get(assetId);
        if (asset == null) throw new IllegalArgumentException("No asset " + assetId);
        asset.put("is_broadcasting", 1);
        return iotReadings.add(Http.map("equipment_id", assetId, "type", type, "value", value, "created_at", utc(time)));
    }

    /** The device of an asset raises a notification; the asset shows its newest notification as its device error. */
    public Map<String, Object> iotNotify(String assetId, String title, String description) {
        Map<String, Object> asset = assets.get(assetId);
        if (asset == null) throw new IllegalArgumentException("No asset " + assetId);
        Map<String, Object> n = iotNotifications.add(Http.map("equipment_id", assetId, "title", title, "description", description,
                "notification_time", now()));
        showDeviceError(asset);
        return n;
    }

    /**
     * DELETE sphere-notification/remove (routed by Content) for an IoT notification of the signed-in customer: 200 in
     * the error shape, and the asset's device error follows; null when the id names no IoT notification.
     */
    public Http.Answer deleteIotNotification(Http.Request rq) {
        Map<String, Object> n = iotNotifications.get(rq.param("id"));
        if (n == null) return null;
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, "Invalid access token");
        Map<String, Object> asset = owned(n.get("equipment_id"), a);
        if (asset == null) return Http.error(406, "The selected notification is invalid.");
        iotNotifications.remove(n.get("id"));
        showDeviceError(asset);
        return new Http.Answer(200, Map.of("error", Http.map("code", 200, "messages", List.of("Notification deleted successfully"))));
    }

    private void showDeviceError(Map<String, Object> asset) {
        List<Map<String, Object>> left = newestFirst(iotNotifications.where("equipment_id", asset.get("id")));
        asset.put("device_error", left.isEmpty() ? null : left.get(0).get("title"));
        asset.put("device_error_description", left.isEmpty() ? null : left.get(0).get("description"));
    }

    // ---- shapes the app reads ----

    /** AssetData, with its model ("product_model"), brand ("product") and seller name. */
    Map<String, Object> view(Map<String, Object> asset) {
        Map<String, Object> v = new LinkedHashMap<>(asset);
        Map<String, Object> product = products.get(asset.get("product_model_id"));
        Map<String, Object> brand = brands.get(asset.get("product_id"));
        Map<String, Object> seller = sellers.get(asset.get("customer_product_seller_id"));
        v.put("is_available", product == null ? 0 : product.get("is_available"));
        v.put("seller_name", seller == null ? null : seller.get("title"));
        v.put("product_model", product == null ? null : model(product));
        v.put("product", brand == null ? null : brandView(brand));
        v.put("assetProductModel", Http.map("is_iot", product == null ? 0 : product.get("is_IOT")));
        return v;
    }

    /** EquipmentData (and DataItem): a product as the model of an asset. */
    Map<String, Object> model(Map<String, Object> p) {
        return Http.map("id", p.get("id"), "image", p.get("image"), "product_id", p.get("product_id"), "product_title", p.get("product_title"),
                "category_name", p.get("cat_en"), "customer_id", p.get("customer_id"), "is_iot", p.get("is_IOT"));
    }

    Map<String, Object> dataItem(Map<String, Object> p) {
        return Http.map("id", p.get("id"), "image", p.get("image"), "product_id", p.get("product_id"), "product_title", p.get("product_title"));
    }

    Map<String, Object> brandView(Map<String, Object> brand) {
        return Http.map("id", brand.get("id"), "title", brand.get("title"), "image", brand.get("image"));
    }

    /** AlgoliaHits (and EkuepProductData): a catalogue product as the search index holds it. */
    Map<String, Object> hit(Map<String, Object> p) {
        Map<String, Object> brand = brands.get(p.get("product_id"));
        return Http.map("id", p.get("id"), "objectID", p.get("id"), "name_en", p.get("name_en"), "name_ar", p.get("name_ar"),
                "cat_en", p.get("cat_en"), "cat_ar", p.get("cat_ar"), "category_id", p.get("category_id"), "image", p.get("image"),
                "reference", p.get("reference"), "is_IOT", p.get("is_IOT"), "seller_product_id", p.get("seller_product_id"),
                "manufacturer", brand == null ? null : brandView(brand), "seller", Http.map("id", p.get("seller_id")));
    }

    /** The catalogue products (not the ones customers added), in the order they were added. */
    List<Map<String, Object>> catalogue() {
        return products.where(p -> p.get("customer_id") == null && "ACTIVE".equals(p.get("status")));
    }

    // ---- helpers ----

    private interface SignedIn {
        Http.Answer handle(Accounts.Account a) throws Exception;
    }

    /** Runs the handler for the signed-in account; a missing or unknown token gets 406. */
    private Http.Answer signedIn(Http.Request rq, SignedIn h) throws Exception {
        Accounts.Account a = b.accounts.of(rq);
        return a == null ? Http.error(406, "Invalid access token") : h.handle(a);
    }

    /** Creates the customer's asset of a product in the branch the request names; answers an error or the asset. */
    private Object create(Http.Request rq, Accounts.Account a, Map<String, Object> product, String name, Http.Upload invoice) {
        Object branch = branchOf(rq.param("customer_location_id"), a);
        Object date = purchaseDate(rq.param("purchase_date"));
        String chosen = blank(rq.param("customer_product_seller_id")) ? rq.param("seller_id") : rq.param("customer_product_seller_id");
        Object seller = seller(chosen, null);
        Http.Answer refused = firstError(branch, date, seller);
        if (refused != null) return refused;
        Map<String, Object> br = castMap(branch);
        String time = now();
        Map<String, Object> asset = assets.add(Http.map("customer_id", a.customerId, "product_id", product.get("product_id"),
                "product_model_id", product.get("id"), "final_name", name, "restaurant_id", br.get("restaurant_id"),
                "customer_location_id", br.get("id"), "serial_no", rq.param("serial_no", ""), "purchase_date", date,
                "is_warranty", flag(rq.param("is_warranty")), "is_warranty_life_time", flag(rq.param("is_warranty_life_time")),
                "iot_device_no", blank(rq.param("iot_device_no")) ? null : rq.param("iot_device_no"), "is_movable", true,
                "is_broadcasting", 0, "device_error", null, "device_error_description", null, "device_token", null,
                "invoice", null, "invoice_path", null, "created_at", time, "updated_at", time, "deleted_at", null));
        setSeller(asset, (String) seller);
        setInvoice(asset, OTHER_SELLER_ID.equals(seller) ? null : invoice);
        return asset;
    }

    /** The first of the results that is an error answer, or null. */
    private static Http.Answer firstError(Object... results) {
        for (Object r : results) if (r instanceof Http.Answer err) return err;
        return null;
    }

    /** The branch of the customer with this id, or the 406 answer. */
    private Object branchOf(String id, Accounts.Account a) {
        Map<String, Object> br = b.places.branches.get(id);
        if (br == null || (br.get("customer_id") != null && !a.customerId.equals(String.valueOf(br.get("customer_id"))))) {
            return Http.error(406, "The selected branch is invalid.");
        }
        return br;
    }

    /** The seller id when it names a seller (blank gives the fallback), or the 406 answer. */
    private Object seller(String id, Object fallback) {
        if (blank(id)) return fallback;
        return sellers.get(id) == null ? Http.error(406, "The selected seller is invalid.") : id;
    }

    private static void setSeller(Map<String, Object> asset, String seller) {
        asset.put("seller_id", seller);
        asset.put("customer_product_seller_id", seller);
    }

    private void setInvoice(Map<String, Object> asset, Http.Upload invoice) {
        if (invoice == null) return;
        asset.put("invoice", invoice.fileName());
        asset.put("invoice_path", store(invoice));
    }

    /**
     * purchase_date in any of the three forms the screens send: yyyy-MM-dd, yy-MM-dd (20yy) or dd-MM-yyyy,
     * stored as yyyy-MM-dd; blank is no date. Answers the stored text, null or the 406 answer.
     */
    static Object purchaseDate(String text) {
        if (blank(text)) return null;
        String[] f = text.trim().split("-");
        try {
            if (f.length == 3) {
                LocalDate d = f[0].length() == 4 ? LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]))
                        : f[2].length() == 4 ? LocalDate.of(Integer.parseInt(f[2]), Integer.parseInt(f[1]), Integer.parseInt(f[0]))
                        : f[0].length() == 2 ? LocalDate.of(2000 + Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])) : null;
                if (d != null) return d.toString();
            }
        } catch (RuntimeException e) {
            // not a date: answered below
        }
        return Http.error(406, "The purchase date is not a valid date.");
    }

    /** Keeps an upload and gives the address it is served at. */
    private String store(Http.Upload u) {
        String id = "f" + ids.incrementAndGet();
        files.put(id, u);
        String name = u.fileName() == null || u.fileName().isBlank() ? "file" : u.fileName();
        return b.baseUrl() + "asset-files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Http.Upload upload(Http.Request rq, String field) {
        return rq.uploads.stream().filter(u -> field.equals(u.field()) && u.data().length > 0).findFirst().orElse(null);
    }

    /** The customer's asset with this id, or null. */
    private Map<String, Object> owned(Object id, Accounts.Account a) {
        Map<String, Object> asset = assets.get(id);
        return asset != null && a.customerId.equals(asset.get("customer_id")) ? asset : null;
    }

    private Map<String, Object> brand(String id, Accounts.Account a) {
        Map<String, Object> brand = brands.get(id);
        return brand != null && visible(brand, a) ? brand : null;
    }

    private static boolean visible(Map<String, Object> record, Accounts.Account a) {
        return record.get("customer_id") == null || a.customerId.equals(record.get("customer_id"));
    }

    private List<Map<String, Object>> visibleBrands(Accounts.Account a) {
        return brands.where(x -> visible(x, a));
    }

    private List<Map<String, Object>> mine(Accounts.Account a, Predicate<Map<String, Object>> filter) {
        return newestFirst(assets.where(x -> a.customerId.equals(x.get("customer_id")) && filter.test(x)));
    }

    /** Assets whose name, serial number, brand or model contain the keyword. */
    private List<Map<String, Object>> searched(List<Map<String, Object>> list, String keyword) {
        if (blank(keyword)) return list;
        String k = keyword.trim().toLowerCase();
        return list.stream().filter(x -> {
            Map<String, Object> brand = brands.get(x.get("product_id")), product = products.get(x.get("product_model_id"));
            return (x.get("final_name") + " " + x.get("serial_no") + " " + (brand == null ? "" : brand.get("title")) + " "
                    + (product == null ? "" : product.get("product_title") + " " + product.get("reference"))).toLowerCase().contains(k);
        }).toList();
    }

    /** Records one of whose fields contains the keyword (case-insensitive); all of them for a blank keyword. */
    static List<Map<String, Object>> pick(List<Map<String, Object>> list, String keyword, String... fields) {
        if (blank(keyword)) return list;
        String k = keyword.trim().toLowerCase();
        return list.stream().filter(x -> {
            for (String f : fields) if (x.get(f) != null && String.valueOf(x.get(f)).toLowerCase().contains(k)) return true;
            return false;
        }).toList();
    }

    /** A page of the list, or the whole list on one page when the request says pagination=false. */
    private static Map<String, Object> paged(Http.Request rq, List<?> list) {
        boolean all = "false".equals(rq.param("pagination")) || "0".equals(rq.param("pagination"));
        return all ? Http.page(list, 1, Math.max(1, list.size())) : Http.page(list, num(rq.param("page")), PER_PAGE);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private Map<String, Object> option(String en, String ar, List<Map<String, Object>> children) {
        String id = "opt" + ids.incrementAndGet();
        List<Map<String, Object>> kids = new ArrayList<>();
        for (Map<String, Object> c : children) {
            Map<String, Object> k = new LinkedHashMap<>(c);
            k.put("parent_id_encoded", id);
            kids.add(k);
        }
        return Http.map("id_encoded", id, "parent_id_encoded", null, "title_en", en, "title_ar", ar, "is_other", "Other".equals(en) ? 1 : 0, "child", kids);
    }

    private static String title(String type) {
        String t = type == null ? "" : type.replace('_', ' ').trim();
        return t.isEmpty() ? t : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static int flag(String s) {
        return "true".equalsIgnoreCase(s) || "1".equals(s) ? 1 : 0;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return utc(null);
    }

    private static String utc(Instant t) {
        return LocalDateTime.ofInstant(t == null ? Instant.now() : t, ZoneOffset.UTC).format(TIME);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
