package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Service types, questions, media, date slots, providers, cards and vouchers of the backend stand-in,
 * and the creation of jobs (into b.jobs.jobs) and delivery orders (into b.jobs.orders). The problem options tree
 * (product-category/options) is the assets area's: it lives on the product categories.
 * Payments go through {@link #gateway}, which declines unless test code sets {@code gateway.paid}.
 */
public final class Requests {
    public final Table serviceTypes = new Table();
    public final Table questions = new Table();
    public final Table media = new Table();
    public final Table slots = new Table();
    public final Table providers = new Table();
    public final Table technicians = new Table();
    public final Table cards = new Table();
    public final Table vouchers = new Table();
    /** Self-diagnosis answers that ended without a job (customer/sds/resolved). */
    public final Table resolutions = new Table();
    public final Gateway gateway;
    /** The time zone of the slots and of the "*_converted" times. */
    public static final ZoneId ZONE = ZoneId.of("Asia/Riyadh");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String BAD_TOKEN = "Invalid access token";
    private static final String DECLINED = "Your card was declined by the payment gateway.";
    private final Map<String, BackendStandIn.Raw> files = new ConcurrentHashMap<>();
    private final BackendStandIn b;

    Requests(BackendStandIn b) {
        this.b = b;
        this.gateway = new Gateway(b);
        b.get("sphere/jobtype/custom-defined-jobs", this::serviceTypesFor);
        b.get("sphere/jobtype/view", this::serviceType);
        b.get("delivery/view", this::deliveryDetail);
        b.get("predefined-notification/by-equipments", this::predefinedEquipments);
        b.get("survey/questions/*", this::questionTree);
        b.post("customer/sds/resolved", this::resolved);
        b.post("customer/media/create", this::uploadMedia);
        b.get("media/*/*", (rq, p) -> files.containsKey(p.get(0)) ? Http.ok(files.get(p.get(0))) : Http.error(404, "File not found"));
        b.get("time-slots", this::timeSlots);
        b.get("service-provider/list", this::serviceProviders);
        b.post("voucher/verify", this::checkVoucher);
        b.post("invoice/verify-card", this::verifyCard);
        b.get("user/cards", this::savedCard);
        b.delete("user/card/remove", this::removeCard);
        b.post("customer/issue/create", this::createJob);
        b.post("delivery/order/create", this::createOrder);
        b.post("payment-predefined", this::payJob);
        b.post("delivery/order/payment", this::payOrder);
    }

    // ---- catalog ----

    /** The service types that apply to the equipment's category (a type without categories applies to all). */
    private Http.Answer serviceTypesFor(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> asset = asset(a, rq.param("asset_id"));
        if (asset == null) return Http.error(406, "Equipment not found");
        String category = category(asset);
        return Http.response(200, null, serviceTypes.where(t -> fits(t, category)));
    }

    /** One service type, by id. */
    private Http.Answer serviceType(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> t = serviceTypes.get(rq.param("id"));
        return t == null ? Http.error(404, "Service type not found") : Http.response(200, null, t);
    }

    /** The offer of a delivery type. */
    private Http.Answer deliveryDetail(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> t = serviceTypes.get(rq.param("id"));
        if (t == null || num(t.get("is_delivery")) != 1) return Http.error(404, "Delivery not found");
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : List.of("details", "estimated_delivery", "charges", "sub_total", "vat", "vat_percentage", "total", "related_url", "spare_parts")) {
            d.put(k, t.get(k));
        }
        return Http.response(200, null, d);
    }

    /** The customer's equipment due for the predefined (PPM) type ppm_id. */
    private Http.Answer predefinedEquipments(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> type = serviceTypes.get(rq.param("ppm_id"));
        if (type == null || num(type.get("is_predefined")) != 1) return Http.error(404, "Predefined service not found");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> asset : b.assets.assets.where(x -> owned(x, a)).stream().map(b.assets::view)
                .filter(x -> fits(type, category(x))).toList()) {
            Map<String, Object> model = child(asset, "product_model"), brand = child(asset, "product");
            Map<String, Object> rest = b.places.restaurants.get(asset.get("restaurant_id"));
            Map<String, Object> branch = b.places.branches.get(asset.get("customer_location_id"));
            out.add(Http.map("id", asset.get("id"), "customer_id", asset.get("customer_id"),
                    "restaurant_id", asset.get("restaurant_id"), "customer_location_id", asset.get("customer_location_id"),
                    "restaurant_title", title(rest), "branch_title", title(branch),
                    "product_id", asset.get("product_id"), "product_model_id", asset.get("product_model_id"),
                    "model_number", model.get("product_title"), "brand", brand.get("title"),
                    "serial_no", asset.get("serial_no"), "purchase_date", asset.get("purchase_date"),
                    "warranty", num(asset.get("is_warranty")) == 1, "is_warranty", num(asset.get("is_warranty")),
                    "is_warranty_life_time", num(asset.get("is_warranty_life_time")), "is_verify", 1,
                    "warranty_start", asset.get("warranty_start"), "warrant_end", asset.get("warrant_end"),
                    "invoice", asset.get("invoice"), "invoice_path", asset.get("invoice_path"),
                    "seller_id", num(asset.get("seller_id")), "customer_product_seller_id", asset.get("customer_product_seller_id"),
                    "iot_device_no", asset.get("iot_device_no"), "created_at", asset.get("created_at"),
                    "updated_at", asset.get("updated_at"), "deleted_at", null,
                    "job_count", b.jobs.jobs.where(j -> eq(j.get("customer_product_id"), asset.get("id"))
                            && eq(j.get("type_id"), type.get("id"))).size(),
                    "ppm_image", model.get("image") != null ? model.get("image") : type.get("path")));
        }
        boolean paged = "true".equals(rq.param("pagination"));
        return Http.ok(Http.page(out, paged ? num(rq.param("page", "1")) : 1, paged ? num(rq.param("per_page", "10")) : Math.max(out.size(), 1)));
    }

    /** The question tree of the equipment's category, else the general one (category_name null). */
    private Http.Answer questionTree(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> asset = asset(a, p.get(0));
        if (asset == null) return Http.error(404, "Equipment not found");
        Map<String, Object> tree = forCategory(questions, category(asset));
        if (tree == null) return Http.error(404, "No questions for this equipment");
        return Http.response(200, null, Http.map("category", tree.get("question"), "asset", asset));
    }

    /** The customer solved the issue by following the questions; no job is made. */
    private Http.Answer resolved(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> body = rq.json(Map.class);
        Object assetId = body == null ? null : body.get("asset_id");
        if (asset(a, assetId == null ? null : String.valueOf(assetId)) == null) return Http.error(406, "Equipment not found");
        resolutions.add(Http.map("customer_id", a.customerId, "user_id", a.id, "asset_id", assetId,
                "answers", body.get("answers"), "created_at", now()));
        return Http.response(200, "Glad the issue is resolved", null);
    }

    // ---- media ----

    /** Keeps the picture or video in memory and serves it back at its path; job_id (optional) attaches it. */
    private Http.Answer uploadMedia(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String type = rq.param("media_type", "");
        Http.Upload file = rq.uploads.stream().filter(u -> "file".equals(u.field())).findFirst().orElse(null);
        if (!type.equals("image") && !type.equals("video")) return Http.error(406, "The media type must be image or video");
        if (file == null || file.data().length == 0) return Http.error(406, "The file is required");
        String jobId = rq.param("job_id", "");
        if (!jobId.isEmpty() && !owned(b.jobs.jobs.get(jobId), a)) return Http.error(406, "Job not found");
        String name = file.fileName().isBlank() ? type : file.fileName();
        String guessed = java.net.URLConnection.guessContentTypeFromName(name);
        String contentType = !file.contentType().contains("*") && file.contentType().startsWith(type) ? file.contentType()
                : guessed != null ? guessed : type.equals("image") ? "image/jpeg" : "video/mp4";
        Map<String, Object> m = media.add(Http.map("media_type", type, "file_name", name,
                "job_id", jobId.isEmpty() ? null : jobId, "customer_id", a.customerId, "user_id", a.id,
                "user_type", "customer", "created_at", now()));
        m.put("path", b.root() + "media/" + m.get("id") + "/" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"));
        files.put(String.valueOf(m.get("id")), new BackendStandIn.Raw(contentType, file.data()));
        return Http.response(200, type.equals("image") ? "Image uploaded successfully" : "Video uploaded successfully",
                Http.map("id", m.get("id"), "path", m.get("path"), "media_type", type, "file_name", name));
    }

    // ---- slots and providers ----

    /** Free slots by date, up to five dates after pagination_date ("" = from today). */
    private Http.Answer timeSlots(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String location = rq.param("customer_location_id");
        if (location == null || location.isEmpty()) return Http.error(406, "The branch is required");
        if (!owned(b.places.branches.get(location), a)) return Http.error(406, "Branch not found");
        String typeId = rq.param("job_type_id");
        return Http.ok(Http.map("time_zone", ZONE.getId(),
                "data", freeDates(t -> offers(providers.get(t.get("provider_id")), typeId), rq.param("pagination_date", ""), 5)));
    }

    /**
     * The free slots of the technicians that pass the filter, grouped by date (dates after `after`, at most count),
     * one slot per start time. Also usable for a single technician's calendar.
     */
    public List<Map<String, Object>> freeDates(Predicate<Map<String, Object>> technician, String after, int count) {
        LocalDateTime now = LocalDateTime.now(ZONE);
        TreeMap<String, TreeMap<String, Map<String, Object>>> byDate = new TreeMap<>();
        for (Map<String, Object> s : slots.all()) {
            Map<String, Object> t = technicians.get(s.get("technician_id"));
            String date = str(s.get("date"));
            if (t == null || !technician.test(t) || (after != null && !after.isEmpty() && date.compareTo(after) <= 0)) continue;
            if (!LocalDateTime.parse(date + "T" + s.get("start_time")).isAfter(now) || booked(s)) continue;
            byDate.computeIfAbsent(date, d -> new TreeMap<>()).putIfAbsent(str(s.get("start_time")),
                    Http.map("start_time", s.get("start_time"), "end_time", s.get("end_time"), "technician_id", s.get("technician_id")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (var e : byDate.entrySet()) {
            if (out.size() == count) break;
            out.add(Http.map("date", e.getKey(), "slots", new ArrayList<>(e.getValue().values())));
        }
        return out;
    }

    /** A slot is taken by a job of its technician that starts at its time and is not cancelled. */
    private boolean booked(Map<String, Object> slot) {
        String start = utc(slot.get("date") + " " + slot.get("start_time"));
        return !b.jobs.jobs.where(j -> eq(j.get("technician_id"), slot.get("technician_id"))
                && start.equals(j.get("started_at")) && !str(j.get("job_status")).toLowerCase().contains("cancel")).isEmpty();
    }

    /** The free slot of this technician starting at startedAt (UTC, as the app sends it), or null. */
    private Map<String, Object> freeSlot(String technicianId, String startedAt) {
        for (Map<String, Object> s : slots.where("technician_id", technicianId)) {
            if (utc(s.get("date") + " " + s.get("start_time")).equals(startedAt) && !booked(s)
                    && LocalDateTime.parse(s.get("date") + "T" + s.get("start_time")).isAfter(LocalDateTime.now(ZONE))) return s;
        }
        return null;
    }

    private static boolean offers(Map<String, Object> provider, String typeId) {
        if (provider == null) return false;
        List<?> types = (List<?>) provider.get("job_type_ids");
        return typeId == null || typeId.isEmpty() || types == null || types.isEmpty() || types.contains(typeId);
    }

    /** Providers offering the type (job_type_id) whose name contains the keyword, with their nearest free day. */
    private Http.Answer serviceProviders(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String typeId = rq.param("job_type_id"), keyword = rq.param("keyword", "").trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> pr : providers.where(x -> offers(x, typeId) && str(x.get("name")).toLowerCase().contains(keyword))) {
            List<Map<String, Object>> first = freeDates(t -> eq(t.get("provider_id"), pr.get("id")), "", 1);
            out.add(Http.map("id", pr.get("id"), "name", pr.get("name"), "logo_path", pr.get("logo_path") == null ? "" : pr.get("logo_path"),
                    "rating", pr.get("rating"), "minimum_charges", pr.get("minimum_charges"),
                    "nearest_available_day", first.isEmpty() ? null : first.get(0).get("date")));
        }
        return Http.ok(Http.page(out, num(rq.param("page", "1")), num(rq.param("per_page", "10"))));
    }

    // ---- vouchers and cards ----

    /** Answers 200 when the voucher exists for the service type and is unused; else the ErrorNot200 shape. */
    private Http.Answer checkVoucher(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        String problem = voucherProblem(rq.param("code"), rq.param("job_type_id"));
        if (problem != null) return Http.error(406, problem);
        return Http.response(200, "The voucher is valid", Http.map("code", rq.param("code").trim(), "job_type_id", rq.param("job_type_id")));
    }

    private String voucherProblem(String code, String typeId) {
        Map<String, Object> v = voucher(code);
        if (v == null || !eq(v.get("job_type_id"), typeId)) return "The voucher code is invalid";
        if (Boolean.TRUE.equals(v.get("used"))) return "The voucher code has already been used";
        return null;
    }

    private Map<String, Object> voucher(String code) {
        if (code == null) return null;
        return vouchers.where(v -> str(v.get("code")).equalsIgnoreCase(code.trim())).stream().findFirst().orElse(null);
    }

    /** A new card goes through 3-D Secure; when the gateway accepts it, it becomes the saved card. */
    private Http.Answer verifyCard(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String number = digits(rq.param("card_number")), month = rq.param("expiry_month"), year = rq.param("expiry_year");
        String problem = cardProblem(number, rq.param("cvv"), month, year);
        if (problem != null) return Http.error(406, problem);
        String email = rq.param("email");
        return gateway.threeDSecure(ok -> ok ? cardBody(keepCard(a.customerId, a.id, number, month, year, email))
                : Map.of("error", Http.map("code", 402, "messages", List.of(DECLINED))));
    }

    /** A new card the gateway accepted becomes the customer's saved card. */
    private Map<String, Object> keepCard(Object customerId, Object userId, String number, Object month, Object year, Object email) {
        return cards.add(Http.map("customer_id", customerId, "user_id", userId, "ending", number.substring(number.length() - 4),
                "type", brandOf(number), "expiry_month", month, "expiry_year", year, "email", email, "created_at", now()));
    }

    private void keepCard(Map<String, Object> owner, Map<?, ?> m) {
        keepCard(owner.get("customer_id"), owner.get("user_id"), digits(str(m.get("card_number"))), str(m.get("expiry_month")), str(m.get("expiry_year")), str(m.get("email")));
    }

    /** The customer's latest saved card, 404 when there is none. */
    private Http.Answer savedCard(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        List<Map<String, Object>> mine = cards.where("customer_id", a.customerId);
        return mine.isEmpty() ? Http.error(404, "No card found") : Http.ok(cardBody(mine.get(mine.size() - 1)));
    }

    /** Removes one of the customer's saved cards. */
    private Http.Answer removeCard(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> card = cards.get(rq.param("id"));
        if (card == null || !owned(card, a)) return Http.error(404, "Card not found");
        cards.remove(card.get("id"));
        return Http.response(200, "Card removed successfully", null);
    }

    private static Map<String, Object> cardBody(Map<String, Object> card) {
        return Map.of("response", Http.map("code", 200, "messages", List.of(),
                "data", Http.map("id", card.get("id"), "ending", card.get("ending"), "type", card.get("type"))));
    }

    // ---- jobs ----

    /**
     * A job for a branch's equipment. A predefined (paid) type is paid with the saved card (card_id: 200, or
     * 410 with the job id when declined), a new card (201 and 3-D Secure) or a voucher; other types are paid later.
     */
    private Http.Answer createJob(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> m = rq.json(Map.class);
        if (m == null) return Http.error(406, "The request is empty");
        Map<String, Object> asset = asset(a, str(m.get("customer_product_id")));
        Map<String, Object> branch = b.places.branches.get(str(m.get("customer_location_id")));
        if (asset == null) return Http.error(406, "Equipment not found");
        if (branch == null || !owned(branch, a)) return Http.error(406, "Branch not found");
        String typeId = str(m.get("job_type_id"));
        Map<String, Object> type = typeId == null ? serviceTypes.where(t -> num(t.get("is_predefined")) == 0
                && num(t.get("is_delivery")) == 0).stream().findFirst().orElse(null) : serviceTypes.get(typeId);
        if (type == null || num(type.get("is_delivery")) == 1) return Http.error(406, "Service type not found");
        String technician = str(m.get("technician_id")), startedAt = str(m.get("started_at"));
        Map<String, Object> tech = technician == null ? null : technicians.get(technician);
        if (tech == null || startedAt == null || freeSlot(technician, startedAt) == null || !offers(providers.get(tech.get("provider_id")), typeId)) {
            return Http.error(406, "The selected time slot is no longer available");
        }
        boolean paidType = num(type.get("is_predefined")) == 1 && amount(type.get("total")) > 0;
        String voucherCode = str(m.get("voucher_code")), cardId = str(m.get("card_id")), number = digits(str(m.get("card_number")));
        if (paidType && voucherCode != null) {
            String problem = voucherProblem(voucherCode, str(type.get("id")));
            if (problem != null) return Http.error(406, problem);
        } else if (paidType && cardId != null) {
            if (!owned(cards.get(cardId), a)) return Http.error(406, "Card not found");
        } else if (paidType) {
            String problem = number.isEmpty() ? "Please add a card to pay for this service"
                    : cardProblem(number, str(m.get("cvv")), str(m.get("expiry_month")), str(m.get("expiry_year")));
            if (problem != null) return Http.error(406, problem);
        }
        Map<String, Object> job = b.jobs.jobs.add(newJob(a, m, type, asset, branch, paidType && voucherCode == null));
        for (Object id : m.get("media_ids") instanceof List<?> l ? l : List.of()) {
            Map<String, Object> md = media.get(id);
            if (owned(md, a)) md.put("job_id", job.get("id"));
        }
        if (paidType && voucherCode != null) {
            voucher(voucherCode).put("used", true);
            markJobPaid(job, "voucher", voucherCode.trim());
        }
        b.content.notify(a.customerId, "job", str(job.get("id")), "Service requested",
                "Job #" + job.get("job_number") + " (" + type.get("title") + ") was created.", str(branch.get("id")));
        if (!paidType || voucherCode != null) return Http.ok(Map.of("data", jobObjects(job)));
        return chargeJob(job, cardId, m);
    }

    /** Pays an unpaid job again, with the saved card (card_id) or a new card (3-D Secure). */
    private Http.Answer payJob(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> m = rq.json(Map.class);
        Map<String, Object> job = m == null ? null : b.jobs.jobs.get(str(m.get("job_id")));
        if (!owned(job, a)) return Http.error(406, "Job not found");
        if (Boolean.TRUE.equals(job.get("is_paid"))) return Http.error(406, "This job is already paid");
        String cardId = str(m.get("card_id"));
        if (cardId != null) {
            if (!owned(cards.get(cardId), a)) return Http.error(406, "Card not found");
        } else {
            String problem = cardProblem(digits(str(m.get("card_number"))), str(m.get("cvv")), str(m.get("expiry_month")), str(m.get("expiry_year")));
            if (problem != null) return Http.error(406, problem);
        }
        return chargeJob(job, cardId, m);
    }

    /** A direct charge of the saved card, or a 3-D Secure session for a new card, which becomes the saved card once accepted. */
    private Http.Answer chargeJob(Map<String, Object> job, String cardId, Map<?, ?> m) {
        if (cardId == null) {
            return gateway.threeDSecure(ok -> {
                if (ok) {
                    markJobPaid(job, "card", null);
                    keepCard(job, m);
                }
                return Map.of("response", Http.map("code", 200, "messages", List.of(), "data", job));
            });
        }
        String transaction = gateway.charge();
        if (transaction == null) return declined(job.get("id"));
        markJobPaid(job, "card", transaction);
        return Http.ok(Map.of("data", jobObjects(job)));
    }

    private Map<String, Object> newJob(Accounts.Account a, Map<?, ?> m, Map<String, Object> type, Map<String, Object> asset,
                                       Map<String, Object> branch, boolean awaitingPayment) {
        String now = now(), startedAt = str(m.get("started_at")), endedAt = str(m.get("ended_at"));
        Map<String, Object> restaurant = b.places.restaurants.get(branch.get("restaurant_id") != null ? branch.get("restaurant_id") : m.get("restaurant_id"));
        Map<String, Object> tech = technicians.get(m.get("technician_id"));
        Map<String, Object> provider = tech == null ? null : providers.get(tech.get("provider_id"));
        Map<String, Object> model = child(asset, "product_model"), brand = child(asset, "product");
        String status = awaitingPayment ? "Awaiting Payment" : "Open";
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("job_number", b.jobs.jobs.all().stream().mapToInt(j -> num(j.get("job_number"))).max().orElse(1000) + 1);
        job.put("parent_id", null);
        job.put("title", type.get("title"));
        job.put("description", str(m.get("description")) == null ? "" : str(m.get("description")));
        job.put("work_detail", null);
        job.put("customer_id", a.customerId);
        job.put("user_id", a.id);
        job.put("type_id", type.get("id"));
        job.put("job_type", type.get("title"));
        job.put("job_type_ar", type.get("title_ar"));
        job.put("status_id", awaitingPayment ? "0" : "1");
        job.put("job_status", status);
        job.put("job_status_ar", awaitingPayment ? "بانتظار الدفع" : "مفتوح");
        job.put("is_predefined", num(type.get("is_predefined")));
        job.put("is_paid", false);
        job.put("amount", type.get("total"));
        job.put("restaurant_id", restaurant == null ? m.get("restaurant_id") : restaurant.get("id"));
        job.put("restaurant_title", title(restaurant));
        job.put("customer_location_id", branch.get("id"));
        job.put("branch", title(branch));
        job.put("customer_product_id", asset.get("id"));
        job.put("technician_id", tech == null ? null : tech.get("id"));
        job.put("provider_id", provider == null ? null : provider.get("id"));
        job.put("assigned_at", tech == null ? null : now);
        job.put("started_at", startedAt);
        job.put("ended_at", endedAt);
        job.put("started_at_converted", local(startedAt));
        job.put("ended_at_converted", local(endedAt));
        job.put("assigned_at_converted", tech == null ? null : local(now));
        job.put("created_at", now);
        job.put("updated_at", now);
        job.put("created_at_converted", local(now));
        job.put("updated_at_converted", local(now));
        job.put("deleted_at", null);
        job.put("request_reschedule", 0);
        job.put("is_rejected", 0);
        job.put("is_location", 0);
        job.put("can_update_location", 0);
        job.put("is_warranty", num(asset.get("is_warranty")));
        job.put("job_reference_number", null);
        job.put("media_ids", m.get("media_ids") == null ? List.of() : m.get("media_ids"));
        job.put("answers", m.get("answers"));
        job.put("questions", m.get("question"));
        job.put("voucher_code", str(m.get("voucher_code")));
        job.put("timeline", new ArrayList<>(List.of(
                Http.map("status", "Job Requested", "status_value", 0, "time", now),
                Http.map("status", awaitingPayment ? "Payment" : "Technician Scheduled", "status_value", 1, "time", awaitingPayment ? "" : startedAt),
                Http.map("status", "Job Started", "status_value", 2, "time", ""),
                Http.map("status", "Job Completed", "status_value", 2, "time", ""))));
        job.put("technician", tech == null ? List.of() : List.of(Http.map("id", tech.get("id"),
                "first_name", tech.get("first_name"), "last_name", tech.get("last_name"), "phone_number", tech.get("phone_number"),
                "profile_pic_url", tech.get("profile_pic_url"), "service_provider", Http.map("id", provider == null ? null : provider.get("id"),
                        "name", provider == null ? null : provider.get("name"), "is_spherey_pro", provider == null ? 0 : num(provider.get("is_spherey_pro"))))));
        job.put("checklist_required", type.get("checklist") == null ? List.of() : type.get("checklist"));
        job.put("customer_location", Http.map("city", city(branch), "contact_name", branch.get("contact_name"),
                "customer_title", a.company, "email", branch.get("email"), "phone", branch.get("phone")));
        job.put("product_equipment", Http.map("id", asset.get("id"), "customer_id", asset.get("customer_id"),
                "product_id", asset.get("product_id"), "product_model_id", asset.get("product_model_id"),
                "customer_location_id", asset.get("customer_location_id"), "serial_no", asset.get("serial_no"),
                "warranty_start", asset.get("warranty_start"), "warrant_end", asset.get("warrant_end"),
                "warranty_end", asset.get("warranty_end"), "is_warranty", num(asset.get("is_warranty")),
                "is_warranty_life_time", num(asset.get("is_warranty_life_time")), "purchase_date", asset.get("purchase_date"),
                "restaurant_id", asset.get("restaurant_id") == null ? null : num(asset.get("restaurant_id")),
                "created_at", asset.get("created_at"), "updated_at", asset.get("updated_at"), "final_name", asset.get("final_name"),
                "product", Http.map("id", model.get("product_id"), "title", model.get("product_title")),
                "brand", Http.map("id", brand.get("id"), "title", brand.get("title"), "image", brand.get("image")),
                "product_model", Http.map("title", model.get("product_title"), "model_no", asset.get("model_number"),
                        "category_name", model.get("category_name"), "image", model.get("image"))));
        job.put("rescheduled_jobs", List.of());
        job.put("job_problem_options", problemOptions(m.get("product_category_options")));
        job.put("reschedule_call", false);
        job.put("is_cancelable", true);
        job.put("request_for_continue_job", null);
        job.put("approve_job_permission", true);
        job.put("approve_quotations_permission", true);
        job.put("require_signature_permission", true);
        job.put("view_jobs_permission", true);
        job.put("region_configuration", Http.map("id", branch.get("region_id"), "region_id", branch.get("region_id"),
                "vat", type.get("vat"), "vat_percentage", type.get("vat_percentage"), "currency", "SAR", "currency_ar", "ر.س"));
        job.put("payment_detail", null);
        return job;
    }

    private void markJobPaid(Map<String, Object> job, String method, String transaction) {
        String now = now();
        job.put("is_paid", true);
        job.put("job_status", "Open");
        job.put("job_status_ar", "مفتوح");
        job.put("status_id", "1");
        job.put("updated_at", now);
        job.put("payment_detail", Http.map("amount", job.get("amount"), "created_at", now, "payment_type", method,
                "transaction_id", transaction));
        @SuppressWarnings("unchecked") List<Map<String, Object>> timeline = (List<Map<String, Object>>) job.get("timeline");
        timeline.set(1, Http.map("status", "Technician Scheduled", "status_value", 1, "time", job.get("started_at")));
        timeline.add(1, Http.map("status", "Payment Received", "status_value", 0, "time", now));
    }

    /** The create-job answer's job: job_type and job_status as objects with a title (IssueResponseJobTypeObject). */
    private static Map<String, Object> jobObjects(Map<String, Object> job) {
        Map<String, Object> out = new LinkedHashMap<>(job);
        out.put("job_type", Http.map("title", job.get("job_type")));
        out.put("job_status", Http.map("title", job.get("job_status")));
        return out;
    }

    /** The picked problem options ({id: id_encoded, title}) with their titles; an "other" option keeps the typed text. */
    private List<Map<String, Object>> problemOptions(Object picked) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : picked instanceof List<?> l ? l : List.of()) {
            if (!(o instanceof Map<?, ?> item)) continue;
            Map<String, Object> row = null;
            for (Map<String, Object> c : b.assets.categories.all()) {
                if (row == null) row = findOption(c.get("options"), str(item.get("id")));
            }
            if (row == null) continue;
            boolean other = num(row.get("is_other")) == 1;
            out.add(Http.map("id_encoded", row.get("id_encoded"), "parent_id_encoded", row.get("parent_id_encoded"),
                    "title_en", row.get("title_en"), "title_ar", row.get("title_ar"), "is_other", other ? 1 : 0,
                    "other_title", other ? item.get("title") : null));
        }
        return out;
    }

    /** The option with this id_encoded in an options tree (children under "child"), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> findOption(Object tree, String id) {
        for (Object o : tree instanceof List<?> l ? l : List.of()) {
            if (!(o instanceof Map<?, ?> m)) continue;
            if (eq(m.get("id_encoded"), id)) return (Map<String, Object>) m;
            Map<String, Object> found = findOption(m.get("child"), id);
            if (found != null) return found;
        }
        return null;
    }

    // ---- delivery orders ----

    /** A delivery order for the equipment, paid with the saved card (200 or 410) or a new card (201). */
    private Http.Answer createOrder(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> m = rq.json(Map.class);
        if (m == null) return Http.error(406, "The request is empty");
        Map<String, Object> type = serviceTypes.get(str(m.get("delivery_id")));
        Map<String, Object> asset = asset(a, str(m.get("customer_product_id")));
        Map<String, Object> branch = b.places.branches.get(str(m.get("customer_location_id")));
        if (type == null || num(type.get("is_delivery")) != 1) return Http.error(406, "Delivery not found");
        if (asset == null) return Http.error(406, "Equipment not found");
        if (branch == null || !owned(branch, a)) return Http.error(406, "Branch not found");
        if (str(m.get("shipper_address")) == null || str(m.get("shipper_address")).isBlank()) return Http.error(406, "The shipping address is required");
        String cardId = str(m.get("card_id"));
        if (cardId != null) {
            if (!owned(cards.get(cardId), a)) return Http.error(406, "Card not found");
        } else {
            String problem = cardProblem(digits(str(m.get("card_number"))), str(m.get("cvv")), str(m.get("expiry_month")), str(m.get("expiry_year")));
            if (problem != null) return Http.error(406, problem);
        }
        Map<String, Object> restaurant = b.places.restaurants.get(branch.get("restaurant_id") != null ? branch.get("restaurant_id") : m.get("restaurant_id"));
        Map<String, Object> model = child(asset, "product_model");
        String now = now();
        Map<String, Object> order = b.jobs.orders.add(Http.map(
                "order_number", b.jobs.orders.all().stream().mapToInt(o -> num(o.get("order_number"))).max().orElse(5000) + 1,
                "customer_id", a.customerId, "user_id", a.id, "delivery_id", type.get("id"), "title", type.get("title"),
                "restaurant_id", restaurant == null ? m.get("restaurant_id") : restaurant.get("id"), "restaurant_title", title(restaurant),
                "customer_location_id", branch.get("id"), "branch", title(branch), "customer_product_id", asset.get("id"),
                "asset_name", asset.get("final_name") != null ? asset.get("final_name") : model.get("product_title"),
                "asset_image", model.get("image"), "shipper_address", str(m.get("shipper_address")).trim(),
                "shipper_city_id", str(m.get("shipper_city_id")), "shipper_country_id", str(m.get("shipper_country_id")),
                "sub_total", type.get("sub_total"), "vat", type.get("vat"), "vat_percentage", type.get("vat_percentage"),
                "total", type.get("total"), "spare_parts", type.get("spare_parts"), "estimated_delivery", type.get("estimated_delivery"),
                "order_shipment_status", "Awaiting Payment", "is_payment", 0, "created_at", now, "updated_at", now,
                "timeline", Http.map("statuses", new ArrayList<>(List.of(
                        Http.map("status", "Order Placed", "status_value", 0, "time", now),
                        Http.map("status", "Payment", "status_value", 1, "time", ""),
                        Http.map("status", "Shipped", "status_value", 2, "time", ""),
                        Http.map("status", "Delivered", "status_value", 2, "time", "")))),
                "invoice", null));
        b.content.notify(a.customerId, "delivery", str(order.get("id")), "Delivery ordered",
                "Order #" + order.get("order_number") + " (" + type.get("title") + ") was placed.", str(branch.get("id")));
        return chargeOrder(order, cardId, m);
    }

    /** Pays an unpaid delivery order again (saved card or new card). */
    private Http.Answer payOrder(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> m = rq.json(Map.class);
        Map<String, Object> order = m == null ? null : b.jobs.orders.get(str(m.get("delivery_order_id")));
        if (!owned(order, a)) return Http.error(406, "Order not found");
        if (num(order.get("is_payment")) == 1) return Http.error(406, "This order is already paid");
        String cardId = str(m.get("card_id"));
        if (cardId != null) {
            if (!owned(cards.get(cardId), a)) return Http.error(406, "Card not found");
        } else {
            String problem = cardProblem(digits(str(m.get("card_number"))), str(m.get("cvv")), str(m.get("expiry_month")), str(m.get("expiry_year")));
            if (problem != null) return Http.error(406, problem);
        }
        return chargeOrder(order, cardId, m);
    }

    /**
     * Charges an order. The order answers carry it under both "data" (SDCreateModel, SDListResponseData) and
     * "response.data" (SDListResponse), as the screens that read them differ.
     */
    private Http.Answer chargeOrder(Map<String, Object> order, String cardId, Map<?, ?> m) {
        if (cardId == null) {
            return gateway.threeDSecure(ok -> {
                if (ok) {
                    markOrderPaid(order, null);
                    keepCard(order, m);
                }
                return orderBody(order);
            });
        }
        String transaction = gateway.charge();
        if (transaction == null) return declined(order.get("id"));
        markOrderPaid(order, transaction);
        return Http.ok(orderBody(order));
    }

    private Map<String, Object> orderBody(Map<String, Object> order) {
        Map<String, Object> view = b.jobs.orderView(order);
        return Http.map("code", 200, "data", view, "response", Http.map("code", 200, "messages", List.of(), "data", view));
    }

    private void markOrderPaid(Map<String, Object> order, String transaction) {
        String now = now();
        order.put("is_payment", 1);
        order.put("order_shipment_status", "Order Confirmed");
        order.put("updated_at", now);
        order.put("transaction_id", transaction);
        @SuppressWarnings("unchecked") List<Map<String, Object>> statuses =
                (List<Map<String, Object>>) ((Map<String, Object>) order.get("timeline")).get("statuses");
        statuses.set(1, Http.map("status", "Payment Received", "status_value", 0, "time", now));
        statuses.set(2, Http.map("status", "Shipped", "status_value", 1, "time", ""));
        Accounts.Account owner = b.accounts.byId(str(order.get("customer_id")));
        order.put("invoice", Http.map("id", order.get("id") + "-invoice", "delivery_order_id", order.get("id"),
                "order_number", order.get("order_number"), "delivery_order_invoice_number", order.get("order_number"),
                "customer_id", order.get("customer_id"), "customer_title", owner == null ? null : owner.company,
                "email", owner == null ? null : owner.email, "location_title", order.get("branch"),
                "sub_total", order.get("sub_total"), "vat", order.get("vat"), "vat_percentage", order.get("vat_percentage"),
                "total", order.get("total"), "status", "PAID", "payment_method", "card", "paid_at", now,
                "created_at", now, "updated_at", now, "created_at_converted", local(now), "deleted_at", null,
                "summary_path", null, "file_name", null, "invoice_path", null));
    }

    /** 410: the charge failed; the job or order stays, unpaid, for a retry. */
    private static Http.Answer declined(Object id) {
        return new Http.Answer(410, Map.of("error", Http.map("code", 410, "messages", List.of(DECLINED), "id", String.valueOf(id))));
    }

    // ---- helpers ----

    /**
     * Operator: reminds the customer that a predefined (PPM) service is due; the notification opens the list of
     * their equipment for that type (predefined-notification/by-equipments).
     */
    public void remindPpm(String customerId, String typeId) {
        Map<String, Object> type = serviceTypes.get(typeId);
        b.content.notify(customerId, "ppm", typeId, str(type == null ? null : type.get("title")), "Your equipment is due for this service.");
    }

    /** The customer's equipment with this id as the app reads it (AssetData, with product_model and product), or null. */
    private Map<String, Object> asset(Accounts.Account a, String id) {
        Map<String, Object> asset = id == null ? null : b.assets.assets.get(id);
        return owned(asset, a) ? b.assets.view(asset) : null;
    }

    /** A record the customer may use: it exists and carries the customer's id (or none). */
    private static boolean owned(Map<String, Object> r, Accounts.Account a) {
        return r != null && (r.get("customer_id") == null || eq(r.get("customer_id"), a.customerId));
    }

    /** The equipment's category name (product_model.category_name), or null. */
    private static String category(Map<String, Object> asset) {
        Object c = child(asset, "product_model").get("category_name");
        return c != null ? str(c) : str(asset.get("category_name"));
    }

    /** Whether a type applies to a category: its category_names is empty or names it. */
    private static boolean fits(Map<String, Object> type, String category) {
        List<?> names = (List<?>) type.get("category_names");
        return names == null || names.isEmpty() || names.stream().anyMatch(n -> category != null && category.equalsIgnoreCase(str(n)));
    }

    /** The record of the table for this category, else the general one (category_name null). */
    private static Map<String, Object> forCategory(Table t, String category) {
        return t.where(r -> category != null && category.equalsIgnoreCase(str(r.get("category_name")))).stream().findFirst()
                .orElse(t.where(r -> r.get("category_name") == null).stream().findFirst().orElse(null));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> child(Map<String, Object> r, String key) {
        return r != null && r.get(key) instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
    }

    private static Object title(Map<String, Object> r) {
        return r == null ? null : r.get("title");
    }

    private static Object city(Map<String, Object> branch) {
        Object c = branch.get("city");
        if (c instanceof Map<?, ?> m) return m.get("title");
        if (c != null) return c;
        Object d = branch.get("cityData") != null ? branch.get("cityData") : branch.get("city_details");
        return d instanceof Map<?, ?> m ? m.get("title") : null;
    }

    /** Text of a JSON value: null and "" give null, whole numbers lose the ".0" Gson gives them. */
    static String str(Object v) {
        if (v == null) return null;
        if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        String s = String.valueOf(v);
        return s.isEmpty() ? null : s;
    }

    static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double amount(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean eq(Object x, Object y) {
        return x == null ? y == null : y != null && str(x) != null && str(x).equals(str(y));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[\\s-]", "");
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    /** A local slot time ("yyyy-MM-dd HH:mm:ss" in ZONE) in UTC, as the app sends started_at. */
    private static String utc(String local) {
        return LocalDateTime.parse(local, TIME).atZone(ZONE).withZoneSameInstant(ZoneOffset.UTC).format(TIME);
    }

    /** A UTC time in ZONE (the "*_converted" fields). */
    private static String local(String utc) {
        try {
            return utc == null ? null : LocalDateTime.parse(utc, TIME).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZONE).format(TIME);
        } catch (RuntimeException e) {
            return utc;
        }
    }

    /** Why a card can't be used, or null: Luhn-valid number, 3-4 digit CVV, an expiry month not yet past. */
    private static String cardProblem(String number, String cvv, String month, String year) {
        if (!number.matches("\\d{12,19}") || !luhn(number)) return "The card number is invalid";
        if (cvv == null || !cvv.trim().matches("\\d{3,4}")) return "The CVV is invalid";
        int mo = num(month), yr = num(year) < 100 ? 2000 + num(year) : num(year);
        if (mo < 1 || mo > 12 || year == null) return "The expiry date is invalid";
        if (LocalDate.of(yr, mo, 1).plusMonths(1).isBefore(LocalDate.now(ZONE).plusDays(1))) return "The card has expired";
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String brandOf(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("5[1-5].*|2[2-7].*")) return "Mastercard";
        if (number.matches("3[47].*")) return "American Express";
        return "Card";
    }

    // ---- catalog for the operator and tests ----

    /** Adds a service type; category names empty = every equipment. Amounts are computed with the VAT percentage. */
    public Map<String, Object> addServiceType(String title, String titleAr, int predefined, int delivery,
                                              double serviceCharges, double sparePartsCharges, double vatPercentage, List<String> categoryNames) {
        double sub = serviceCharges + sparePartsCharges, vat = Math.round(sub * vatPercentage) / 100.0;
        return serviceTypes.add(Http.map("title", title, "title_ar", titleAr, "path", null,
                "is_predefined", predefined, "is_delivery", delivery, "charges", sub,
                "service_charges", money(serviceCharges), "spare_parts_charges", money(sparePartsCharges),
                "sub_total", money(sub), "vat", money(vat), "vat_percentage", str(vatPercentage), "total", money(sub + vat),
                "category_names", categoryNames, "checklist", new ArrayList<>(), "spare_parts", new ArrayList<>(), "related_url", new ArrayList<>()));
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** Adds a provider with one technician and, for the next `days` days, the given slots ("HH:mm:ss-HH:mm:ss"). */
    public Map<String, Object> addProvider(String name, double rating, String minimumCharges, List<String> jobTypeIds,
                                           String technicianFirst, String technicianLast, String phone, int days, String... times) {
        Map<String, Object> provider = providers.add(Http.map("name", name, "logo_path", null, "rating", rating,
                "minimum_charges", minimumCharges, "job_type_ids", jobTypeIds, "is_spherey_pro", 1));
        Map<String, Object> tech = technicians.add(Http.map("provider_id", provider.get("id"), "first_name", technicianFirst,
                "last_name", technicianLast, "phone_number", phone, "profile_pic_url", null));
        LocalDate today = LocalDate.now(ZONE);
        for (int d = 0; d < days; d++) {
            for (String t : times) {
                String[] se = t.split("-");
                slots.add(Http.map("technician_id", tech.get("id"), "date", today.plusDays(d).toString(), "start_time", se[0], "end_time", se[1]));
            }
        }
        return provider;
    }

    private static Map<String, Object> option(String text, String textAr, boolean last, String callToAction, Map<String, Object> next) {
        Map<String, Object> o = Http.map("title_en", text, "title_ar", textAr, "is_last", last);
        if (callToAction != null) o.put("call_to_action", callToAction);
        if (next != null) o.put("next_question", next);
        return o;
    }

    private static Map<String, Object> question(String id, String en, String ar, Map<?, ?>... options) {
        return Http.map("question_id", id, "question_en", en, "question_ar", ar, "options", List.of(options));
    }

    /** A plain catalog: three service types (regular, predefined/paid, delivery), questions, options, a provider with slots, a voucher. */
    public void seed() {
        Map<String, Object> repair = addServiceType("Repair", "إصلاح", 0, 0, 0, 0, 15, List.of());
        repair.put("short_description", "A technician inspects the equipment and quotes the repair.");
        Map<String, Object> ppm = addServiceType("Preventive Maintenance", "صيانة وقائية", 1, 0, 200, 50, 15, List.of());
        ppm.put("short_description", "Cleaning, inspection and filter change.");
        ppm.put("long_long_text", "<p>The technician cleans the unit, checks its parts and changes the filter.</p>");
        ppm.put("required_time", 2);
        ppm.put("checklist", List.of(Http.map("id", "cl-1", "check_point", "Clean condenser", "job_type_id", ppm.get("id"),
                "type", "checkbox", "is_active", 1, "is_required", 1, "is_selected", false)));
        ppm.put("spare_parts", List.of(Http.map("id", "sp-1", "item_number", "FLT-100", "description", "Air filter",
                "quantity", 1, "sales_price", "50.00")));
        Map<String, Object> delivery = addServiceType("Filter Delivery", "توصيل فلتر", 0, 1, 0, 100, 15, List.of());
        delivery.put("details", "A replacement filter shipped to the address you give.");
        delivery.put("estimated_delivery", "3-5 days");
        delivery.put("related_url", List.of());
        delivery.put("spare_parts", List.of(Http.map("id", "sp-2", "item_number", "FLT-200", "description", "Replacement filter",
                "quantity", 1, "sales_price", "100.00")));

        questions.add(Http.map("category_name", null, "question", question("q1", "Is the equipment powered on?", "هل الجهاز يعمل؟",
                option("No, it works after checking the power", "لا، يعمل بعد فحص الكهرباء", true, "problem_resolved", null),
                option("Yes", "نعم", false, null, question("q2", "What is the problem?", "ما هي المشكلة؟",
                        option("It is not cooling", "لا يبرد", true, null, null),
                        option("It makes noise", "يصدر ضجيجا", true, "request_service", null),
                        option("Start over", "البدء من جديد", false, "restart", null))))));

        addProvider("CoolFix Services", 4.5, "150.00", List.of(), "Omar", "Haddad", "+966500000001", 10,
                "09:00:00-11:00:00", "11:00:00-13:00:00", "14:00:00-16:00:00");
        vouchers.add(Http.map("code", "PPM-FREE", "job_type_id", ppm.get("id"), "used", false));
    }
}
