// Part of the backend stand-in: jobs, their quotations, invoices, payments and feedback, documents and delivery orders.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Jobs, quotations, invoices, delivery orders and guides of the backend stand-in.
 *
 * A job record holds the keys of models.JobIssue.IssueResponse plus customer_id (and technician_id, the technician's
 * id in b.requests.technicians); Requests writes new jobs and orders here, or calls {@link #createJob} /
 * {@link #createOrder}. Keys starting with "_" are the stand-in's own and are never sent. The job moves through
 * job_status: "Open" (or "Awaiting Payment" for an unpaid predefined job) → "Awaiting Quotation Approval" →
 * "Quotation Approved" / "Quotation Rejected" → "Awaiting Approval" (work done) → "Invoiced (Not Paid)", or
 * "Completed" when nothing is owed → "Invoiced (Paid)"; or "Cancelled". The operator methods play the technician.
 * The app fetches the job PDFs (invoice, quotation, completion report) from the host named by the system property
 * "raqtan.service_host" (default https://service.example); point it at b.root() without the trailing "/".
 */
public final class Jobs {
    public final Table jobs = new Table();
    public final Table quotations = new Table();
    public final Table invoices = new Table();
    public final Table orders = new Table();
    /** Guide entries of a delivery type: delivery_id, type (notes, image, doc, url), title, notes, url, file_path, orignal_filename. */
    public final Table guides = new Table();
    /** Site pictures and videos the technician took: job_id, user_type, media_type, file_name, path. */
    public final Table media = new Table();
    /** A technician's proposal to continue a job on another visit (request_for_continue_job). */
    public final Table continuations = new Table();
    /** One per paid job, rated through the dashboard's feedback dialogs: job_id, customer_id, rating, review, feedback_list. */
    public final Table reviews = new Table();
    public final Table cancelReasons = new Table();
    public final Table rejectReasons = new Table();
    public final Table feedbackOptions = new Table();
    /** Signature images, kept as they were sent: name → file (served at job-files/{name}). */
    public final Map<String, BackendStandIn.Raw> signatures = new ConcurrentHashMap<>();

    public static final String OPEN = "Open", AWAITING_PAYMENT = "Awaiting Payment",
            AWAITING_QUOTATION = "Awaiting Quotation Approval", QUOTATION_APPROVED = "Quotation Approved",
            QUOTATION_REJECTED = "Quotation Rejected", AWAITING_APPROVAL = "Awaiting Approval",
            AWAITING_SIGNATURE = "Awaiting Signature", COMPLETED = "Completed", NOT_PAID = "Invoiced (Not Paid)",
            PAID = "Invoiced (Paid)", CANCELLED = "Cancelled";
    private static final Set<String> CLOSED = Set.of(PAID, COMPLETED, CANCELLED);
    private static final Map<String, String> STATUS_AR = Map.ofEntries(Map.entry(OPEN, "مفتوح"),
            Map.entry(AWAITING_PAYMENT, "بانتظار الدفع"), Map.entry(AWAITING_QUOTATION, "بانتظار الموافقة على عرض السعر"),
            Map.entry(QUOTATION_APPROVED, "تمت الموافقة على عرض السعر"), Map.entry(QUOTATION_REJECTED, "تم رفض عرض السعر"),
            Map.entry(AWAITING_APPROVAL, "بانتظار الموافقة على العمل"), Map.entry(AWAITING_SIGNATURE, "بانتظار التوقيع"),
            Map.entry(COMPLETED, "مكتمل"), Map.entry(NOT_PAID, "تم إصدار الفاتورة (غير مدفوعة)"),
            Map.entry(PAID, "تم إصدار الفاتورة (مدفوعة)"), Map.entry(CANCELLED, "ملغي"));
    /** The stages of a delivery order, in order (order_shipment_status). */
    public static final List<String> ORDER_STAGES = List.of("Order Placed", "Payment Received", "Shipped", "Delivered");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String BAD_TOKEN = "Invalid access token";
    private final BackendStandIn b;

    /** One line of a quotation or invoice; itemType is SPHERE_SPARE_PART, LOCAL_SPARE_PART or SPARE_PART_SERVICE. */
    public record Line(String itemType, String itemNumber, double unitPrice, int quantity) {
        public static Line part(String itemNumber, double unitPrice, int quantity) {
            return new Line("SPHERE_SPARE_PART", itemNumber, unitPrice, quantity);
        }

        public static Line localPart(String itemNumber, double unitPrice, int quantity) {
            return new Line("LOCAL_SPARE_PART", itemNumber, unitPrice, quantity);
        }

        public static Line service(String title, double amount) {
            return new Line("SPARE_PART_SERVICE", title, amount, 1);
        }

        double amount() {
            return unitPrice * quantity;
        }
    }

    Jobs(BackendStandIn b) {
        this.b = b;
        b.get("customer/job-status/count", this::counts);
        b.get("customer/jobs/list", this::list);
        b.get("customer/jobs/view", this::detail);
        b.get("customer/quotation/list", this::documentsOfJob);
        b.post("customer/quotaion-signature/create", (rq, p) -> decideQuotation(rq, true));
        b.post("quotation/reject", (rq, p) -> decideQuotation(rq, false));
        b.post("customer/job-signature/create", this::signJob);
        b.get("customer/media/list", this::siteMedia);
        b.get("customer/job-cancel-reasons", this::cancelReasonList);
        b.post("customer/job/cancel", this::cancel);
        b.get("reject-reason/list", this::rejectReasonList);
        b.post("complete-job/reject", this::reopen);
        b.post("complete-job/approve", this::approve);
        b.post("continue/job/accept", this::acceptContinuation);
        b.get("technician/time-slots", this::technicianSlots);
        b.post("customer/continue/job", this::pickContinuation);
        b.post("invoice/pay-by-cash", this::payByCash);
        b.post("invoice/pay-by-card", this::payByCard);
        b.get("spherey-pro-job-feedback/no-feedback-invoice-paid", this::pendingFeedback);
        b.post("spherey-pro-job-feedback/update", this::postFeedback);
        b.get("customer/quotations/list", this::quotationDocuments);
        b.get("customer/invoices/list", this::invoiceDocuments);
        b.get("delivery/order/list", this::orderList);
        b.get("delivery/order-view/detail", this::orderDetail);
        b.get("delivery/guide/all", this::guideList);
        // PDFs, fetched without a token (the app opens them in a viewer).
        b.get("invoice/download", (rq, p) -> pdfOf(latest(invoices.where("job_id", rq.param("job_id"))), this::invoicePdf));
        b.get("invoice/file", (rq, p) -> pdfOf(invoices.get(rq.param("id")), this::invoicePdf));
        b.get("quotation/download", (rq, p) -> pdfOf(latest(quotations.where("job_id", rq.param("job_id"))), this::quotationPdf));
        b.get("complete-job/download", (rq, p) -> pdfOf(jobs.get(rq.param("job_id")), this::completionReport));
        b.get("delivery/invoice/download", (rq, p) -> pdfOf(orders.get(rq.param("id")), this::orderInvoicePdf));
        b.get("job-files/*", (rq, p) -> signatures.containsKey(p.get(0)) ? Http.ok(signatures.get(p.get(0))) : Http.error(404, "File not found"));
    }

    /** Cancel reasons, reopen (reject) reasons and feedback options; guides for the delivery types Requests offers. */
    public void seed() {
        for (String[] r : new String[][]{{"I no longer need the service", "لم أعد بحاجة إلى الخدمة"},
                {"The issue was fixed", "تم حل المشكلة"}, {"I want to choose another time", "أريد اختيار وقت آخر"},
                {"The price is too high", "السعر مرتفع جداً"}}) {
            cancelReasons.add(Http.map("type", "cancel", "title_en", r[0], "title_ar", r[1]));
        }
        for (String[] r : new String[][]{{"The issue is not fixed", "لم يتم حل المشكلة"},
                {"The work is incomplete", "العمل غير مكتمل"}, {"The equipment was damaged", "تضررت المعدات"}}) {
            rejectReasons.add(Http.map("title_en", r[0], "title_ar", r[1], "is_active", 1));
        }
        for (String[] o : new String[][]{{"The technician arrived late", "punctuality"}, {"The work was not done properly", "quality"},
                {"The price was too high", "price"}, {"Other", "other"}}) {
            feedbackOptions.add(Http.map("title", o[0], "type", o[1]));
        }
        for (Map<String, Object> t : b.requests.serviceTypes.where(t -> Requests.num(t.get("is_delivery")) == 1)) {
            Object id = t.get("id");
            addGuide(id, "notes", "About this delivery", t.get("title") + " is shipped to the address of the order. Keep the old part for the courier.");
            addGuide(id, "url", "Fitting video", "https://www.youtube.com/watch?v=aqz-KE-bpKQ");
        }
    }

    // ---- creating records (Requests, tests) ----

    /**
     * Adds a job from IssueResponse keys plus customer_id (and customer_product_id, technician_id); missing keys get
     * the values of a new open job. Returns the stored record.
     */
    public Map<String, Object> createJob(Map<String, Object> fields) {
        String now = Requests.now();
        Map<String, Object> j = new LinkedHashMap<>(fields);
        j.putIfAbsent("job_number", jobs.all().stream().mapToInt(x -> Requests.num(x.get("job_number"))).max().orElse(1000) + 1);
        for (String k : List.of("title", "description", "restaurant_title", "branch", "started_at", "ended_at")) j.putIfAbsent(k, "");
        j.putIfAbsent("job_type", "Repair");
        j.putIfAbsent("job_type_ar", j.get("job_type"));
        j.putIfAbsent("job_status", OPEN);
        j.putIfAbsent("job_status_ar", STATUS_AR.getOrDefault(str(j.get("job_status")), str(j.get("job_status"))));
        j.putIfAbsent("created_at", now);
        j.putIfAbsent("updated_at", now);
        for (String k : List.of("created_at", "updated_at", "started_at", "ended_at")) j.putIfAbsent(k + "_converted", local(j.get(k)));
        for (String k : List.of("request_reschedule", "is_rejected", "is_location", "can_update_location", "is_warranty", "is_predefined")) {
            j.putIfAbsent(k, 0);
        }
        j.putIfAbsent("technician", new ArrayList<>());
        j.putIfAbsent("checklist_required", new ArrayList<>());
        j.putIfAbsent("rescheduled_jobs", new ArrayList<>());
        j.putIfAbsent("job_problem_options", new ArrayList<>());
        Accounts.Account owner = b.accounts.byId(str(j.get("customer_id")));
        j.putIfAbsent("customer_location", Http.map("city", "", "contact_name", "", "customer_title", owner == null ? "" : owner.company,
                "email", "", "phone", ""));
        j.putIfAbsent("product_equipment", Http.map("serial_no", "", "final_name", "", "product", Http.map("id", null, "title", ""),
                "brand", Http.map("id", null, "title", "", "image", null),
                "product_model", Http.map("title", "", "model_no", "", "category_name", "")));
        j.putIfAbsent("region_configuration", Http.map("id", null, "region_id", null, "vat", "15.00", "vat_percentage", "15.00",
                "currency", "SAR", "currency_ar", "ر.س"));
        j.putIfAbsent("reschedule_call", false);
        j.putIfAbsent("is_cancelable", OPEN.equals(j.get("job_status")) || AWAITING_PAYMENT.equals(j.get("job_status")));
        for (String k : List.of("approve_job_permission", "approve_quotations_permission", "require_signature_permission", "view_jobs_permission")) {
            j.putIfAbsent(k, true);
        }
        j.putIfAbsent("timeline", new ArrayList<>(List.of(Http.map("status", "Job Requested", "status_value", 1, "time", now),
                Http.map("status", "Job Started", "status_value", 2, "time", ""),
                Http.map("status", "Job Completed", "status_value", 2, "time", ""))));
        Map<String, Object> job = jobs.add(j);
        tell(job, "job", job.get("id"), "Service requested", "Job #" + job.get("job_number") + " was created.");
        return job;
    }

    /** Adds a delivery order from SDListModelData keys plus customer_id and delivery_id; missing keys get a new order's values. */
    public Map<String, Object> createOrder(Map<String, Object> fields) {
        String now = Requests.now();
        Map<String, Object> o = new LinkedHashMap<>(fields);
        o.putIfAbsent("order_number", orders.all().stream().mapToInt(x -> Requests.num(x.get("order_number"))).max().orElse(5000) + 1);
        for (String k : List.of("restaurant_title", "branch", "asset_name", "shipper_address")) o.putIfAbsent(k, "");
        o.putIfAbsent("is_payment", 0);
        o.putIfAbsent("order_shipment_status", ORDER_STAGES.get(0));
        o.putIfAbsent("spare_parts", new ArrayList<>());
        o.putIfAbsent("created_at", now);
        o.putIfAbsent("updated_at", now);
        List<Map<String, Object>> statuses = new ArrayList<>();
        for (String s : ORDER_STAGES) statuses.add(Http.map("status", s, "status_value", statuses.isEmpty() ? 1 : 2, "time", statuses.isEmpty() ? now : ""));
        o.putIfAbsent("timeline", Http.map("statuses", statuses));
        o.putIfAbsent("invoice", null);
        Map<String, Object> order = orders.add(o);
        tell(order, "delivery", order.get("id"), "Delivery ordered", "Order #" + order.get("order_number") + " was placed.");
        return order;
    }

    /** A guide entry for a delivery type: text is the notes (notes), the link (url) or the file's URL (image, doc). */
    public Map<String, Object> addGuide(Object deliveryId, String type, String title, String text) {
        String file = type.equals("image") || type.equals("doc") ? text : null;
        return guides.add(Http.map("delivery_id", str(deliveryId), "type", type, "title", title,
                "notes", type.equals("notes") ? text : null, "url", type.equals("url") ? text : null, "file_path", file,
                "orignal_filename", file == null ? null : file.substring(file.lastIndexOf('/') + 1), "created_at", Requests.now()));
    }

    // ---- the technician's side (operator and tests) ----

    /** Assigns a technician (kept in b.requests.technicians, found again by phone) who answers on WhatsApp at phone. */
    public Map<String, Object> assignTechnician(String jobId, String firstName, String lastName, String phone) {
        Map<String, Object> job = job(jobId);
        Map<String, Object> t = b.requests.technicians.where("phone_number", phone).stream().findFirst()
                .orElseGet(() -> b.requests.technicians.add(Http.map("provider_id", null, "first_name", firstName,
                        "last_name", lastName, "phone_number", phone, "profile_pic_url", null)));
        t.put("first_name", firstName);
        t.put("last_name", lastName);
        Map<String, Object> provider = b.requests.providers.get(t.get("provider_id"));
        String now = Requests.now();
        job.put("technician_id", t.get("id"));
        job.put("technician", new ArrayList<>(List.of(Http.map("id", t.get("id"), "first_name", firstName, "last_name", lastName,
                "phone_number", phone, "profile_pic_url", t.get("profile_pic_url"),
                "service_provider", Http.map("id", t.get("provider_id"), "name", provider == null ? null : provider.get("name"),
                        "is_spherey_pro", provider == null ? 1 : Requests.num(provider.get("is_spherey_pro")))))));
        job.put("assigned_at", now);
        job.put("assigned_at_converted", local(now));
        event(job, "Technician Assigned");
        tell(job, "job", jobId, "Technician assigned", firstName + " " + lastName + " will handle job #" + job.get("job_number") + ".");
        return job;
    }

    /** A picture (or video, by its extension) the technician took on site; url is absolute or a path on the stand-in. */
    public Map<String, Object> addSiteImage(String jobId, String url) {
        Map<String, Object> job = job(jobId);
        String name = url.substring(url.lastIndexOf('/') + 1);
        Map<String, Object> m = media.add(Http.map("job_id", job.get("id"), "user_type", "technician",
                "media_type", name.matches("(?i).*\\.(mp4|mov|3gp|webm)") ? "video" : "image", "file_name", name, "path", url,
                "created_at", Requests.now()));
        event(job, "Site Images Added");
        tell(job, "job", jobId, "Site images", "The technician added site images to job #" + job.get("job_number") + ".");
        return m;
    }

    /** Sends a quotation (status PENDING) for the customer's approval; the job awaits quotation approval. */
    public Map<String, Object> issueQuotation(String jobId, Line... lines) {
        Map<String, Object> job = open(jobId);
        if (lines.length == 0) throw new IllegalArgumentException("A quotation needs at least one line");
        for (Map<String, Object> q : quotations.where("job_id", jobId)) {
            if ("PENDING".equals(q.get("status"))) q.put("status", "EXPIRED");
        }
        Map<String, Object> q = new LinkedHashMap<>(Http.map("job_id", job.get("id"), "customer_id", job.get("customer_id"),
                "status", "PENDING", "created_at", Requests.now(), "old_quotation", false));
        q.putAll(amounts(job, List.of(lines)));
        q.put("_lines", List.of(lines));
        Map<String, Object> row = quotations.add(q);
        row.put("file_name", "QUO-" + job.get("job_number") + "-" + quotations.where("job_id", jobId).size() + ".pdf");
        status(job, AWAITING_QUOTATION);
        event(job, "Quotation Sent");
        tell(job, "quotation", jobId, "Quotation received", "A quotation of " + currency(job) + " " + row.get("total")
                + " awaits your approval for job #" + job.get("job_number") + ".");
        return row;
    }

    /**
     * Bills the job (status PENDING): the given lines, or with none the lines of its accepted quotation. A job whose
     * work was approved ("Completed") becomes "Invoiced (Not Paid)"; otherwise the invoice waits for the approval.
     */
    public Map<String, Object> issueInvoice(String jobId, Line... lines) {
        Map<String, Object> job = open(jobId);
        List<Line> billed = List.of(lines);
        Map<String, Object> accepted = latest(quotations.where(q -> str(jobId).equals(str(q.get("job_id"))) && "ACCEPT".equals(q.get("status"))));
        if (billed.isEmpty()) {
            if (accepted == null) throw new IllegalStateException("Job " + jobId + " has no accepted quotation to bill");
            billed = lines(accepted);
        }
        Accounts.Account owner = b.accounts.byId(str(job.get("customer_id")));
        int number = invoices.all().stream().mapToInt(x -> Requests.num(x.get("invoice_number"))).max().orElse(7000) + 1;
        Map<String, Object> inv = new LinkedHashMap<>(Http.map("customer_id", job.get("customer_id"), "job_id", job.get("id"),
                "quotation_id", accepted == null ? null : accepted.get("id"), "user_id", owner == null ? null : Requests.num(owner.id),
                "file_name", "INV-" + number + ".pdf", "email", owner == null ? null : owner.email, "rejection_charge", "0.00",
                "status", "PENDING", "payment_method", null, "paid_at", null, "created_at", Requests.now(),
                "updated_at", Requests.now(), "customer_location_id", job.get("customer_location_id"), "invoice_number", number,
                "job_number", job.get("job_number"), "location_title", job.get("branch"),
                "customer_title", owner == null ? null : owner.company, "restaurant_title", job.get("restaurant_title"),
                "branch", job.get("branch"), "old_quotation", false));
        inv.putAll(amounts(job, billed));
        inv.put("_lines", billed);
        Map<String, Object> row = invoices.add(inv);
        if (COMPLETED.equals(job.get("job_status"))) status(job, NOT_PAID);
        event(job, "Invoice Issued");
        tell(job, "invoice", jobId, "Invoice issued", "Invoice " + row.get("file_name").toString().replace(".pdf", "")
                + " of " + currency(job) + " " + row.get("total") + " was issued for job #" + job.get("job_number") + ".");
        return row;
    }

    /** The technician finished the work; the customer approves it or reopens the job. */
    public Map<String, Object> complete(String jobId) {
        return complete(jobId, null);
    }

    public Map<String, Object> complete(String jobId, String workDetail) {
        Map<String, Object> job = open(jobId);
        if (workDetail != null) job.put("work_detail", workDetail);
        status(job, AWAITING_APPROVAL);
        event(job, "Job Completed");
        tell(job, "job", jobId, "Work completed", "The work on job #" + job.get("job_number") + " is done. Please review and approve it.");
        return job;
    }

    /** The technician asks to come back (pending until the customer accepts this time or picks another). */
    public Map<String, Object> requestContinuation(String jobId, String startedAtUtc, String endedAtUtc) {
        Map<String, Object> job = open(jobId);
        if (job.get("technician_id") == null) throw new IllegalStateException("Job " + jobId + " has no technician");
        Map<String, Object> c = continuations.add(Http.map("job_id", job.get("id"), "technician_id", str(job.get("technician_id")),
                "status", "pending", "started_at", startedAtUtc, "ended_at", endedAtUtc, "started_at_converted", local(startedAtUtc),
                "ended_at_converted", local(endedAtUtc), "created_at", Requests.now()));
        job.put("request_for_continue_job", c);
        event(job, "Another Visit Proposed");
        tell(job, "job", jobId, "Another visit", "The technician proposes to continue job #" + job.get("job_number") + " on " + local(startedAtUtc) + ".");
        return c;
    }

    /** Moves a delivery order to one of ORDER_STAGES. */
    public Map<String, Object> setOrderStatus(String orderId, String stage) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("No order " + orderId);
        if (!ORDER_STAGES.contains(stage)) throw new IllegalArgumentException("Unknown stage " + stage);
        o.put("order_shipment_status", stage);
        o.put("updated_at", Requests.now());
        @SuppressWarnings("unchecked") Map<String, Object> tl = (Map<String, Object>) o.computeIfAbsent("timeline", k -> Http.map("statuses", new ArrayList<>()));
        tl.put("statuses", advance(listOf(tl.get("statuses")), stage));
        tell(o, "delivery", orderId, "Delivery update", "Order #" + o.get("order_number") + ": " + stage + ".");
        return o;
    }

    // ---- what the app sends ----

    /** The dashboard's counters for the signed-in customer. */
    private Http.Answer counts(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        List<Map<String, Object>> mine = mine(jobs, a);
        return Http.ok(Http.map("total_job_open", count(mine, "open"), "total_job_closed", count(mine, "closed"),
                "delivery_order_count", mine(orders, a).size(), "total_job_awaiting_payment", count(mine, "awaiting_payment"),
                "total_job_awaiting_approval_work_done", count(mine, "awaiting_job_approval"),
                "total_job_awaiting_quotation_approval", count(mine, "awaiting_quotation_approval")));
    }

    /** The customer's jobs, newest first, by status group and keyword, one page. */
    private Http.Answer list(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String filter = rq.param("status", ""), keyword = rq.param("keyword", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> j : mine(jobs, a)) {
            Map<String, Object> pe = child(j, "product_equipment");
            if (inGroup(str(j.get("job_status")), filter) && matches(keyword, j.get("job_number"), j.get("title"), j.get("job_type"),
                    j.get("job_status"), j.get("restaurant_title"), j.get("branch"), j.get("description"), pe.get("final_name"),
                    pe.get("serial_no"), child(pe, "product").get("title"), technicianName(j))) out.add(view(j));
        }
        return Http.ok(paged(rq, out));
    }

    /** One job (IssueResponse at top level). */
    private Http.Answer detail(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("id"));
        return job == null ? Http.error(406, "Job not found") : Http.ok(view(job));
    }

    /** The job's quotations and invoices, newest first. */
    private Http.Answer documentsOfJob(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        List<Object> qs = new ArrayList<>(), is = new ArrayList<>();
        for (Map<String, Object> q : newestFirst(quotations.where("job_id", job.get("id")))) qs.add(quotationView(q));
        for (Map<String, Object> i : newestFirst(invoices.where("job_id", job.get("id")))) is.add(invoiceView(i));
        return Http.ok(Http.map("quotation", qs, "invoice", is));
    }

    /** Accepts or rejects the job's pending quotation; the signature image (raw or multipart) is kept with it. */
    private Http.Answer decideQuotation(Http.Request rq, boolean accept) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        Map<String, Object> q = latest(quotations.where(x -> str(job.get("id")).equals(str(x.get("job_id")))
                && ("PENDING".equals(x.get("status")) || "SENT".equals(x.get("status")))));
        if (q == null) return Http.error(406, "There is no quotation awaiting your approval");
        q.put("status", accept ? "ACCEPT" : "REJECT");
        q.put("_signature", signature(rq, "quotation-" + q.get("id")));
        status(job, accept ? QUOTATION_APPROVED : QUOTATION_REJECTED);
        event(job, accept ? "Quotation Approved" : "Quotation Rejected");
        tell(job, "quotation", job.get("id"), accept ? "Quotation approved" : "Quotation rejected",
                "The quotation of job #" + job.get("job_number") + " was " + (accept ? "approved" : "rejected") + " by " + rq.param("title", a.firstName) + ".");
        // A rejection leads to the payment screen only when the job has something to pay (data non-null).
        Object data = accept || !pending(job).isEmpty() ? paidState(job) : null;
        return Http.response(200, accept ? "Quotation accepted successfully" : "Quotation rejected successfully", data);
    }

    /** The customer signs off the finished job; it is invoiced, and data.is_paid tells whether anything is owed. */
    private Http.Answer signJob(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        String st = str(job.get("job_status"));
        if (!Set.of(AWAITING_APPROVAL, AWAITING_SIGNATURE, COMPLETED, NOT_PAID).contains(st)) return Http.error(406, "This job is not awaiting a signature");
        job.put("_signature", signature(rq, "job-" + job.get("id")));
        if (st.equals(AWAITING_APPROVAL) || st.equals(AWAITING_SIGNATURE)) workApproved(job, "Job Signed");
        return Http.response(200, "Thank you, the job was signed", paidState(job));
    }

    /** The job's pictures and videos from the customer (uploaded through customer/media/create) or the technician. */
    private Http.Answer siteMedia(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        boolean technician = "technician".equals(rq.param("user_type"));
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> rows = technician ? media.where("job_id", job.get("id"))
                : b.requests.media.where(m -> str(job.get("id")).equals(str(m.get("job_id"))) && !"technician".equals(m.get("user_type")));
        for (Map<String, Object> m : rows) {
            String path = str(m.get("path"));
            out.add(Http.map("id", m.get("id"), "path", path == null || path.startsWith("http") ? path : b.root() + path,
                    "media_type", m.get("media_type"), "file_name", m.get("file_name")));
        }
        return Http.ok(paged(rq, out));
    }

    /** The reasons offered when cancelling (type=cancel). */
    private Http.Answer cancelReasonList(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        String type = rq.param("type", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : cancelReasons.where(r -> type.isEmpty() || type.equals(r.get("type")))) {
            out.add(Http.map("id", r.get("id"), "title_en", r.get("title_en"), "title_ar", r.get("title_ar")));
        }
        return Http.ok(Http.map("code", 200, "response", Http.map("code", 200, "messages", List.of(), "data", out)));
    }

    /** Cancels a job that has not started; reason_id is optional. */
    private Http.Answer cancel(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        if (!Boolean.TRUE.equals(job.get("is_cancelable"))) return Http.error(406, "This job can no longer be cancelled");
        String reasonId = rq.param("reason_id");
        if (reasonId != null && !reasonId.isEmpty() && cancelReasons.get(reasonId) == null) return Http.error(406, "Unknown cancel reason");
        job.put("_cancel_reason_id", reasonId);
        dropFutureSteps(job);
        status(job, CANCELLED);
        event(job, "Job Cancelled");
        tell(job, "job", job.get("id"), "Job cancelled", "Job #" + job.get("job_number") + " was cancelled.");
        return Http.response(200, "The job was cancelled", null);
    }

    /** The reasons offered when reopening a finished job. */
    private Http.Answer rejectReasonList(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        String active = rq.param("is_active", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rejectReasons.where(r -> active.isEmpty() || active.equals(str(r.get("is_active"))))) {
            out.add(Http.map("id", r.get("id"), "title_en", r.get("title_en"), "title_ar", r.get("title_ar")));
        }
        return Http.ok(paged(rq, out));
    }

    /** Reopens a job awaiting approval; sent as JSON {"job_id", "reason": {"reason_id"?, "reason"?}} or as form job_id. */
    private Http.Answer reopen(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> body = rq.contentType.startsWith("application/json") ? jsonBody(rq) : null;
        Map<?, ?> reason = body != null && body.get("reason") instanceof Map<?, ?> m ? m : Map.of();
        Map<String, Object> job = mine(a, body != null ? Requests.str(body.get("job_id")) : rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        if (!AWAITING_APPROVAL.equals(job.get("job_status"))) return Http.error(406, "This job is not awaiting your approval");
        String reasonId = Requests.str(reason.get("reason_id")), text = Requests.str(reason.get("reason"));
        if (body != null && reasonId == null && (text == null || text.isBlank())) return Http.error(406, "Please tell us why the job is not complete");
        Map<String, Object> known = reasonId == null ? null : rejectReasons.get(reasonId);
        if (reasonId != null && known == null) return Http.error(406, "Unknown reason");
        job.put("is_rejected", 1);
        job.put("_reject_reason", text != null ? text : known == null ? null : known.get("title_en"));
        status(job, OPEN);
        event(job, "Job Reopened");
        tell(job, "job", job.get("id"), "Job reopened", "Job #" + job.get("job_number") + " was reopened.");
        return Http.response(200, "The job was reopened", view(job));
    }

    /** The customer approves the finished work; the job is invoiced (or completed when nothing is owed). */
    private Http.Answer approve(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        if (!AWAITING_APPROVAL.equals(job.get("job_status"))) return Http.error(406, "This job is not awaiting your approval");
        workApproved(job, "Work Approved");
        return Http.response(200, "The work was approved", view(job));
    }

    /** The customer takes the continuation time the technician proposed (id of request_for_continue_job). */
    private Http.Answer acceptContinuation(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> c = continuations.get(rq.param("id"));
        Map<String, Object> job = c == null ? null : mine(a, str(c.get("job_id")));
        if (job == null) return Http.error(406, "Request not found");
        if (!"pending".equals(c.get("status"))) return Http.error(406, "This request was already answered");
        schedule(job, c, str(c.get("started_at")), str(c.get("ended_at")));
        return Http.response(200, "The visit was scheduled", view(job));
    }

    /** The free slots of the job's technician, five dates after pagination_date ("" = from today). */
    private Http.Answer technicianSlots(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        String technician = rq.param("technician_id", "");
        if (b.requests.technicians.get(technician) == null) return Http.error(406, "Technician not found");
        return Http.ok(Http.map("time_zone", Requests.ZONE.getId(),
                "data", b.requests.freeDates(t -> technician.equals(str(t.get("id"))), rq.param("pagination_date", ""), 5)));
    }

    /** The customer picks another free slot of the technician for the continuation. */
    private Http.Answer pickContinuation(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        Map<String, Object> c = continuations.get(rq.param("request_for_continue_job_id"));
        if (job == null || c == null || !str(job.get("id")).equals(str(c.get("job_id")))) return Http.error(406, "Request not found");
        if (!"pending".equals(c.get("status"))) return Http.error(406, "This request was already answered");
        String technician = rq.param("technician_id", str(c.get("technician_id"))), start = rq.param("started_at"), end = rq.param("ended_at");
        if (!isFree(technician, start)) return Http.error(406, "The selected time slot is no longer available");
        c.put("technician_id", technician);
        schedule(job, c, start, end);
        return Http.response(200, "The visit was scheduled", view(job));
    }

    /** The customer will pay the unpaid invoices in cash; they are recorded as paid. */
    private Http.Answer payByCash(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        if (pending(job).isEmpty()) return Http.error(406, "This job has no unpaid invoice");
        pay(job, "cash", null);
        return Http.response(200, "Your cash payment was recorded", paidState(job));
    }

    /**
     * A saved card (card_id) is charged through b.requests.gateway: 410 when declined; a new card (form fields)
     * goes through the gateway's 3-D Secure page (201).
     */
    private Http.Answer payByCard(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> job = mine(a, rq.param("job_id"));
        if (job == null) return Http.error(406, "Job not found");
        if (pending(job).isEmpty()) return Http.error(406, "This job has no unpaid invoice");
        String cardId = rq.param("card_id");
        if (cardId != null && !cardId.isEmpty()) {
            Map<String, Object> card = b.requests.cards.get(cardId);
            if (card == null || !a.customerId.equals(str(card.get("customer_id")))) return Http.error(406, "Card not found");
            String transaction = b.requests.gateway.charge();
            if (transaction == null) {
                return new Http.Answer(410, Map.of("error", Http.map("code", 410,
                        "messages", List.of("Your card was declined by the payment gateway."), "id", str(job.get("id")))));
            }
            pay(job, "card", transaction);
            return Http.response(200, "Your payment was successful", paidState(job));
        }
        String number = rq.param("card_number", "").replaceAll("[\\s-]", "");
        int month = Requests.num(rq.param("expiry_month"));
        if (!number.matches("\\d{12,19}") || !rq.param("cvv", "").matches("\\d{3,4}") || month < 1 || month > 12
                || rq.param("expiry_year", "").isEmpty()) {
            return Http.error(406, "Please check the card details");
        }
        return b.requests.gateway.threeDSecure(ok -> {
            if (!ok) return Map.of("error", Http.map("code", 402, "messages", List.of("Your card was declined by the payment gateway.")));
            if (!pending(job).isEmpty()) pay(job, "card", "3ds_" + job.get("id"));
            return Map.of("response", Http.map("code", 200, "messages", List.of("Your payment was successful"), "data", paidState(job)));
        });
    }

    /** The paid jobs the customer has not rated yet, with the feedback options. */
    private Http.Answer pendingFeedback(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : reviews.where(r -> a.customerId.equals(str(r.get("customer_id"))) && r.get("rating") == null)) {
            Map<String, Object> job = jobs.get(r.get("job_id"));
            if (job == null) continue;
            Map<String, Object> pe = child(job, "product_equipment"), t = firstTechnician(job);
            out.add(Http.map("review_id", r.get("id"), "job_number", job.get("job_number"),
                    "equipment_title", pe.get("final_name") != null ? pe.get("final_name") : child(pe, "product_model").get("title"),
                    "equipment_image", child(pe, "product_model").get("image"), "technician_name", technicianName(job),
                    "technician_image", t.get("profile_pic_url")));
        }
        List<Object> opts = new ArrayList<>();
        for (Map<String, Object> o : feedbackOptions.all()) opts.add(Http.map("id", o.get("id"), "title", o.get("title"), "type", o.get("type")));
        return Http.ok(Map.of("response", Http.map("code", 200, "messages", List.of(), "data", out, "feedback_options", opts)));
    }

    /** The rating (1 to 5), chosen options and review of one paid job. */
    private Http.Answer postFeedback(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<?, ?> body = jsonBody(rq);
        Map<String, Object> r = body == null ? null : reviews.get(Requests.str(body.get("feedback_id")));
        if (r == null || !a.customerId.equals(str(r.get("customer_id")))) return Http.error(406, "Feedback not found");
        if (r.get("rating") != null) return Http.error(406, "You already rated this job");
        int rating = Requests.num(body.get("rating"));
        if (rating < 1 || rating > 5) return Http.error(406, "Please choose a rating from 1 to 5");
        List<String> chosen = new ArrayList<>();
        for (Object id : body.get("feedback_list") instanceof List<?> l ? l : List.of()) {
            if (feedbackOptions.get(Requests.str(id)) == null) return Http.error(406, "Unknown feedback option");
            chosen.add(Requests.str(id));
        }
        r.put("rating", rating);
        r.put("feedback_list", chosen);
        r.put("review", body.get("review") == null ? "" : String.valueOf(body.get("review")));
        r.put("user_id", a.id);
        r.put("rated_at", Requests.now());
        return Http.response(200, "Thank you for your feedback", null);
    }

    /** The quotations of the customer's jobs, by status (statuses[]) and keyword, one page. */
    private Http.Answer quotationDocuments(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String keyword = rq.param("keyword", "");
        List<String> statuses = wanted(rq);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : newestFirst(quotations.where(q -> a.customerId.equals(str(q.get("customer_id")))))) {
            Map<String, Object> job = jobs.get(q.get("job_id"));
            if ((statuses.isEmpty() || statuses.contains(str(q.get("status")).toUpperCase())) && job != null
                    && matches(keyword, job.get("job_number"), q.get("file_name"), job.get("restaurant_title"), job.get("branch"),
                    child(job, "product_equipment").get("final_name"))) out.add(quotationView(q));
        }
        return Http.ok(paged(rq, out));
    }

    /** The statuses[] asked for, upper case; empty values (no filter) left out. */
    private static List<String> wanted(Http.Request rq) {
        List<String> out = new ArrayList<>();
        for (String v : rq.values("statuses[]")) if (!v.isEmpty()) out.add(v.toUpperCase());
        return out;
    }

    /** The invoices of the customer's jobs, by status (statuses[], "" = all) and keyword (invoice or job number), one page. */
    private Http.Answer invoiceDocuments(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String keyword = rq.param("keyword", "");
        List<String> statuses = wanted(rq);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> i : newestFirst(invoices.where(i -> a.customerId.equals(str(i.get("customer_id")))))) {
            if ((statuses.isEmpty() || statuses.contains(str(i.get("status")).toUpperCase()))
                    && matches(keyword, i.get("invoice_number"), i.get("file_name"), i.get("job_number"), i.get("restaurant_title"), i.get("branch"))) {
                out.add(invoiceView(i));
            }
        }
        return Http.ok(paged(rq, out));
    }

    /** The customer's delivery orders matching the keyword, newest first, a page at a time. */
    private Http.Answer orderList(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        String keyword = rq.param("keyword", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : mine(orders, a)) {
            if (matches(keyword, o.get("order_number"), o.get("asset_name"), o.get("title"), o.get("restaurant_title"),
                    o.get("branch"), o.get("order_shipment_status"))) out.add(orderView(o));
        }
        return Http.ok(paged(rq, out));
    }

    /** One order (SDListModelData at top level). */
    private Http.Answer orderDetail(Http.Request rq, List<String> p) {
        Accounts.Account a = b.accounts.of(rq);
        if (a == null) return Http.error(406, BAD_TOKEN);
        Map<String, Object> o = orders.get(rq.param("id"));
        if (o == null || !a.customerId.equals(str(o.get("customer_id")))) return Http.error(406, "Order not found");
        return Http.ok(orderView(o));
    }

    /** The guide entries of one type (notes, image, doc, url) for a delivery type. */
    private Http.Answer guideList(Http.Request rq, List<String> p) {
        if (b.accounts.of(rq) == null) return Http.error(406, BAD_TOKEN);
        String delivery = rq.param("delivery_id", ""), type = rq.param("type", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : guides.where(g -> delivery.equals(g.get("delivery_id")) && (type.isEmpty() || type.equals(g.get("type"))))) {
            Map<String, Object> v = new LinkedHashMap<>(g);
            String file = str(g.get("file_path"));
            if (file != null && !file.startsWith("http")) v.put("file_path", b.root() + file);
            out.add(v);
        }
        return Http.ok(paged(rq, out));
    }

    // ---- views ----

    /** The job as the app reads it (IssueResponse); request_for_continue_job is the latest continuation. */
    public Map<String, Object> view(Map<String, Object> job) {
        Map<String, Object> v = visible(job);
        v.putIfAbsent("request_for_continue_job", null);
        v.putIfAbsent("payment_detail", null);
        return v;
    }

    public Map<String, Object> quotationView(Map<String, Object> q) {
        Map<String, Object> job = jobs.get(q.get("job_id"));
        Map<String, Object> v = visible(q);
        v.put("job", view(job));
        v.put("restaurant_title", job.get("restaurant_title"));
        v.put("branch", job.get("branch"));
        v.put("customer_location", job.get("customer_location"));
        v.put("product_equipment", job.get("product_equipment"));
        v.put("technician", job.get("technician"));
        v.put("quotation_details", details(q, job));
        return v;
    }

    public Map<String, Object> invoiceView(Map<String, Object> inv) {
        Map<String, Object> job = jobs.get(inv.get("job_id"));
        Map<String, Object> v = visible(inv);
        v.put("path", b.root() + "api/v1/invoice/file?id=" + inv.get("id"));
        v.put("job", view(job));
        v.put("invoice_details", details(inv, job));
        v.put("technician", job.get("technician"));
        v.put("customer_location", job.get("customer_location"));
        v.put("product_equipment", job.get("product_equipment"));
        // A job billed more than once lists every invoice's PDF.
        List<Map<String, Object>> all = invoices.where("job_id", job.get("id"));
        List<Object> files = new ArrayList<>();
        if (all.size() > 1) {
            for (Map<String, Object> i : all) {
                files.add(Http.map("id", i.get("id"), "file_name", i.get("file_name"), "path", b.root() + "api/v1/invoice/file?id=" + i.get("id")));
            }
        }
        v.put("multi_invoice_details", Http.map("data", files));
        return v;
    }

    /** The order as the app reads it (SDListModelData); a paid order's invoice points at its PDF. */
    public Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = visible(o);
        if (o.get("invoice") instanceof Map<?, ?> inv) {
            Map<String, Object> i = new LinkedHashMap<>();
            inv.forEach((k, x) -> i.put(String.valueOf(k), x));
            String url = b.root() + "api/v1/delivery/invoice/download?id=" + o.get("id");
            i.putIfAbsent("file_name", null);
            if (i.get("file_name") == null) i.put("file_name", "DO-INV-" + o.get("order_number") + ".pdf");
            if (i.get("invoice_path") == null) i.put("invoice_path", url);
            if (i.get("summary_path") == null) i.put("summary_path", url);
            v.put("invoice", i);
        }
        return v;
    }

    // ---- state changes ----

    private void workApproved(Map<String, Object> job, String step) {
        status(job, pending(job).isEmpty() ? COMPLETED : NOT_PAID);
        event(job, step);
        tell(job, "job", job.get("id"), "Work approved", NOT_PAID.equals(job.get("job_status"))
                ? "Job #" + job.get("job_number") + " is invoiced and awaits payment." : "Job #" + job.get("job_number") + " is complete.");
    }

    /** Marks the job's unpaid invoices paid and asks the customer for feedback once the job is settled. */
    private void pay(Map<String, Object> job, String method, String transaction) {
        String now = Requests.now();
        double amount = 0;
        for (Map<String, Object> i : pending(job)) {
            amount += Double.parseDouble(str(i.get("total")));
            i.put("status", "PAID");
            i.put("payment_method", method);
            i.put("paid_at", now);
            i.put("updated_at", now);
            i.put("transaction_id", transaction);
        }
        job.put("payment_detail", Http.map("amount", money(amount), "created_at", now, "payment_type", method, "transaction_id", transaction));
        String st = str(job.get("job_status"));
        if (st.equals(NOT_PAID) || st.equals(COMPLETED)) {
            status(job, PAID);
            if (reviews.where("job_id", job.get("id")).isEmpty()) {
                reviews.add(Http.map("job_id", job.get("id"), "customer_id", job.get("customer_id"), "rating", null,
                        "review", null, "feedback_list", null, "created_at", now));
            }
        }
        event(job, "Payment Received");
        tell(job, "invoice", job.get("id"), "Payment received", currency(job) + " " + money(amount) + " received for job #" + job.get("job_number") + ".");
    }

    /** The next visit of a job (a continuation): the job's times move to it and it is listed first in rescheduled_jobs. */
    private void schedule(Map<String, Object> job, Map<String, Object> c, String start, String end) {
        c.put("status", "accepted");
        c.put("started_at", start);
        c.put("ended_at", end);
        c.put("started_at_converted", local(start));
        c.put("ended_at_converted", local(end));
        job.put("technician_id", c.get("technician_id"));
        job.put("started_at", start);
        job.put("ended_at", end);
        job.put("started_at_converted", local(start));
        job.put("ended_at_converted", local(end));
        List<Map<String, Object>> rescheduled = listOf(job.get("rescheduled_jobs"));
        rescheduled.add(0, Http.map("started_at", start, "ended_at", end, "started_at_converted", local(start), "ended_at_converted", local(end)));
        job.put("rescheduled_jobs", rescheduled);
        job.put("request_for_continue_job", c);
        event(job, "Next Visit Scheduled");
        tell(job, "job", job.get("id"), "Visit scheduled", "The next visit for job #" + job.get("job_number") + " is on " + local(start) + ".");
    }

    /** Whether the technician has a free slot starting at this UTC time. */
    private boolean isFree(String technician, String startUtc) {
        String at = local(startUtc);
        if (at == null || at.length() < 19) return false;
        String date = at.substring(0, 10);
        List<Map<String, Object>> days = b.requests.freeDates(t -> technician.equals(str(t.get("id"))),
                LocalDate.parse(date).minusDays(1).toString(), 1);
        return !days.isEmpty() && date.equals(days.get(0).get("date"))
                && listOf(days.get(0).get("slots")).stream().anyMatch(s -> at.substring(11).equals(str(s.get("start_time"))));
    }

    private void status(Map<String, Object> job, String status) {
        String now = Requests.now();
        job.put("job_status", status);
        job.put("job_status_ar", STATUS_AR.getOrDefault(status, status));
        job.put("is_cancelable", (status.equals(OPEN) || status.equals(AWAITING_PAYMENT)) && Requests.num(job.get("is_rejected")) == 0
                && quotations.where("job_id", job.get("id")).isEmpty());
        job.put("updated_at", now);
        job.put("updated_at_converted", local(now));
    }

    /** Adds a timeline step as the current one: a planned step of that name (status_value 2) is reached, or a new one is inserted before the planned steps. */
    private void event(Map<String, Object> job, String step) {
        job.put("timeline", advance(listOf(job.get("timeline")), step));
    }

    private static List<Map<String, Object>> advance(List<Map<String, Object>> tl, String step) {
        String now = Requests.now();
        int at = -1;
        for (int i = 0; i < tl.size() && at < 0; i++) {
            if (Requests.num(tl.get(i).get("status_value")) == 2 && step.equalsIgnoreCase(str(tl.get(i).get("status")))) at = i;
        }
        if (at < 0) {
            at = tl.size();
            for (int i = tl.size() - 1; i >= 0 && Requests.num(tl.get(i).get("status_value")) == 2; i--) at = i;
            tl.add(at, null);
        }
        tl.set(at, Http.map("status", step, "status_value", 1, "time", now));
        for (int i = 0; i < at; i++) {
            Map<String, Object> e = new LinkedHashMap<>(tl.get(i));
            e.put("status_value", 0);
            if (str(e.get("time")) == null || str(e.get("time")).isEmpty()) e.put("time", now);
            tl.set(i, e);
        }
        return tl;
    }

    private void dropFutureSteps(Map<String, Object> job) {
        List<Map<String, Object>> tl = listOf(job.get("timeline"));
        tl.removeIf(e -> Requests.num(e.get("status_value")) == 2);
        job.put("timeline", tl);
    }

    /** Sends the customer a notification through the content area. */
    private void tell(Map<String, Object> record, String module, Object id, String title, String text) {
        String customer = str(record.get("customer_id"));
        if (b.content != null && customer != null) b.content.notify(customer, module, str(id), title, text, str(record.get("customer_location_id")));
    }

    // ---- amounts ----

    /** sub_total, vat, total and the charges of a list of lines, with the job's VAT percentage. */
    private Map<String, Object> amounts(Map<String, Object> job, List<Line> lines) {
        double parts = 0, services = 0;
        for (Line l : lines) {
            if (l.itemType().equals("SPARE_PART_SERVICE")) services += l.amount();
            else parts += l.amount();
        }
        double sub = parts + services, rate = vatRate(job), vat = Math.round(sub * rate) / 100.0;
        return Http.map("sub_total", money(sub), "discount", "0.00", "discount_percentage", "0", "vat", money(vat),
                "vat_percentage", money(rate), "total", money(sub + vat), "spare_parts_charges", (int) Math.round(parts),
                "service_charges", (int) Math.round(services));
    }

    private List<Object> details(Map<String, Object> doc, Map<String, Object> job) {
        List<Object> out = new ArrayList<>();
        List<Line> lines = lines(doc);
        double rate = vatRate(job);
        for (int i = 0; i < lines.size(); i++) {
            Line l = lines.get(i);
            String id = doc.get("id") + "-" + (i + 1);
            out.add(Http.map("id", id, "quotation_id", doc.get("quotation_id") != null ? doc.get("quotation_id") : doc.get("id"),
                    "item_id", id, "item_type", l.itemType(), "amount", money(l.amount()), "quantity", String.valueOf(l.quantity()),
                    "vat", money(Math.round(l.amount() * rate) / 100.0),
                    "parts", Http.map("id", id, "item_number", l.itemNumber(), "sales_price", money(l.unitPrice()))));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Line> lines(Map<String, Object> doc) {
        return doc.get("_lines") instanceof List<?> l ? (List<Line>) l : List.of();
    }

    private static double vatRate(Map<String, Object> job) {
        String rate = str(child(job, "region_configuration").get("vat_percentage"));
        try {
            return rate == null ? 15 : Double.parseDouble(rate);
        } catch (NumberFormatException e) {
            return 15;
        }
    }

    private static String currency(Map<String, Object> job) {
        String c = str(child(job, "region_configuration").get("currency"));
        return c == null ? "SAR" : c;
    }

    /** data of the signature and payment answers: is_paid is false while an invoice of the job is unpaid. */
    private Map<String, Object> paidState(Map<String, Object> job) {
        return Http.map("is_paid", pending(job).isEmpty());
    }

    private List<Map<String, Object>> pending(Map<String, Object> job) {
        return invoices.where(i -> str(job.get("id")).equals(str(i.get("job_id"))) && "PENDING".equals(i.get("status")));
    }

    // ---- PDFs ----

    private interface Pdf {
        byte[] of(Map<String, Object> record);
    }

    private Http.Answer pdfOf(Map<String, Object> record, Pdf maker) {
        return record == null ? Http.error(404, "Document not found") : Http.ok(new BackendStandIn.Raw("application/pdf", maker.of(record)));
    }

    private byte[] invoicePdf(Map<String, Object> inv) {
        Map<String, Object> job = jobs.get(inv.get("job_id"));
        List<String> out = header(job);
        out.add("Invoice number: " + inv.get("invoice_number") + "    Date: " + inv.get("created_at"));
        money(out, inv, job);
        out.add("Status: " + inv.get("status") + (inv.get("payment_method") != null ? " (" + inv.get("payment_method") + ", " + inv.get("paid_at") + ")" : ""));
        return pdf("Invoice " + str(inv.get("file_name")).replace(".pdf", ""), out);
    }

    private byte[] quotationPdf(Map<String, Object> q) {
        Map<String, Object> job = jobs.get(q.get("job_id"));
        List<String> out = header(job);
        out.add("Quotation date: " + q.get("created_at") + "    Status: " + q.get("status"));
        money(out, q, job);
        if (q.get("_signature") instanceof Map<?, ?> s) out.add("Signed by " + s.get("title") + " on " + s.get("signed_at"));
        return pdf("Quotation " + str(q.get("file_name")).replace(".pdf", ""), out);
    }

    private byte[] completionReport(Map<String, Object> job) {
        List<String> out = header(job);
        out.add("Status: " + job.get("job_status"));
        if (str(job.get("started_at_converted")) != null) {
            out.add("Visit: " + job.get("started_at_converted") + " to " + job.get("ended_at_converted") + " (" + Requests.ZONE.getId() + ")");
        }
        out.add("Problem: " + job.get("description"));
        out.add("Work done: " + (job.get("work_detail") == null ? "" : job.get("work_detail")));
        out.add("");
        out.add("Timeline:");
        for (Map<String, Object> e : listOf(job.get("timeline"))) {
            if (Requests.num(e.get("status_value")) != 2) out.add("  " + e.get("time") + "  " + e.get("status"));
        }
        if (job.get("_signature") instanceof Map<?, ?> s) out.add("Signed by " + s.get("title") + " on " + s.get("signed_at"));
        return pdf("Service completion report - job #" + job.get("job_number"), out);
    }

    private byte[] orderInvoicePdf(Map<String, Object> o) {
        List<String> out = new ArrayList<>();
        out.add("Order #" + o.get("order_number") + "    " + o.get("created_at"));
        out.add("Restaurant: " + o.get("restaurant_title") + " - " + o.get("branch"));
        out.add("Equipment: " + o.get("asset_name"));
        out.add("Ship to: " + o.get("shipper_address"));
        for (Object sp : o.get("spare_parts") instanceof List<?> l ? l : List.of()) {
            if (sp instanceof Map<?, ?> m) out.add("  " + m.get("item_number") + "  " + m.get("description") + "  x" + m.get("quantity") + "  " + m.get("sales_price"));
        }
        out.add("Subtotal: " + o.get("sub_total") + "   VAT (" + o.get("vat_percentage") + "%): " + o.get("vat") + "   Total: " + o.get("total"));
        out.add("Paid: " + (Requests.num(o.get("is_payment")) == 1 ? "yes" : "no") + "    Status: " + o.get("order_shipment_status"));
        return pdf("Delivery invoice - order #" + o.get("order_number"), out);
    }

    private List<String> header(Map<String, Object> job) {
        Map<String, Object> pe = child(job, "product_equipment"), loc = child(job, "customer_location");
        List<String> out = new ArrayList<>();
        out.add("Job #" + job.get("job_number") + " - " + job.get("job_type"));
        out.add("Customer: " + loc.get("customer_title") + "    Contact: " + loc.get("contact_name") + " " + loc.get("phone"));
        out.add("Restaurant: " + job.get("restaurant_title") + " - " + job.get("branch") + ", " + loc.get("city"));
        out.add("Equipment: " + child(pe, "product").get("title") + " " + pe.get("final_name") + "  S/N " + pe.get("serial_no"));
        out.add("Technician: " + technicianName(job));
        out.add("");
        return out;
    }

    private void money(List<String> out, Map<String, Object> doc, Map<String, Object> job) {
        String cur = currency(job);
        for (Line l : lines(doc)) out.add("  " + l.itemNumber() + "  x" + l.quantity() + " @ " + money(l.unitPrice()) + " = " + cur + " " + money(l.amount()));
        out.add("");
        out.add("Subtotal: " + cur + " " + doc.get("sub_total") + "   Discount: " + doc.get("discount"));
        out.add("VAT " + doc.get("vat_percentage") + "%: " + cur + " " + doc.get("vat") + "   Total: " + cur + " " + doc.get("total"));
    }

    /** A one-page PDF (A4, Helvetica) with a title and lines of text. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 800 Td (" + pdfText(title) + ") Tj /F1 10 Tf 14 TL T* T*\n");
        for (String l : lines.subList(0, Math.min(lines.size(), 52))) text.append('(').append(pdfText(l)).append(") Tj T*\n");
        text.append("ET");
        String stream = text.toString();
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** PDF string text: escapes, and characters outside Latin-1 (the built-in font's) become "?". */
    private static String pdfText(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else sb.append(c < 32 || c > 255 ? '?' : c);
        }
        return sb.toString();
    }

    // ---- helpers ----

    /** Keeps the signature image sent as a raw body or as the signature_image part; null when none was sent. */
    private Map<String, Object> signature(Http.Request rq, String name) {
        byte[] data = null;
        String type = "image/jpeg";
        if (!rq.uploads.isEmpty()) {
            data = rq.uploads.get(0).data();
            type = rq.uploads.get(0).contentType();
        } else if (rq.body.length > 0 && rq.contentType.startsWith("image/")) {
            data = rq.body;
            type = rq.contentType;
        }
        Map<String, Object> s = Http.map("title", rq.param("title"), "email", rq.param("email"),
                "phone_number", rq.param("phone_number"), "signed_at", Requests.now(), "file", null);
        if (data != null && data.length > 0) {
            String file = name + "-" + System.nanoTime() + ".jpg";
            signatures.put(file, new BackendStandIn.Raw(type, data));
            s.put("file", "job-files/" + file);
        }
        return s;
    }

    /** A JSON object body; a body that Gson sent as a JSON string holding the JSON is read through. */
    private static Map<?, ?> jsonBody(Http.Request rq) {
        try {
            String text = rq.text().trim();
            if (text.startsWith("\"")) text = Http.GSON.fromJson(text, String.class);
            return Http.GSON.fromJson(text, Map.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Map<String, Object> job(String id) {
        Map<String, Object> job = jobs.get(id);
        if (job == null) throw new IllegalArgumentException("No job " + id);
        return job;
    }

    private Map<String, Object> open(String id) {
        Map<String, Object> job = job(id);
        if (PAID.equals(job.get("job_status")) || CANCELLED.equals(job.get("job_status"))) {
            throw new IllegalStateException("Job " + id + " is " + job.get("job_status"));
        }
        return job;
    }

    private Map<String, Object> mine(Accounts.Account a, String id) {
        Map<String, Object> job = id == null ? null : jobs.get(id);
        return job != null && a.customerId.equals(str(job.get("customer_id"))) ? job : null;
    }

    private static List<Map<String, Object>> mine(Table t, Accounts.Account a) {
        return newestFirst(t.where(r -> a.customerId.equals(str(r.get("customer_id")))));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> latest(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static int count(List<Map<String, Object>> jobs, String group) {
        return (int) jobs.stream().filter(j -> inGroup(str(j.get("job_status")), group)).count();
    }

    /** The status groups of the list and dashboard: open, closed, pending (the customer's turn), the awaiting_* boxes, else a status name. */
    private static boolean inGroup(String status, String group) {
        String g = group == null ? "" : group.trim().toLowerCase(Locale.ROOT), s = status == null ? "" : status;
        if (g.isEmpty()) return true;
        if (g.contains("awaiting_payment")) return s.equals(NOT_PAID) || s.equals(AWAITING_PAYMENT);
        if (g.contains("awaiting_quotation")) return s.equals(AWAITING_QUOTATION);
        if (g.contains("awaiting_job_approval")) return s.equals(AWAITING_APPROVAL);
        if (g.contains("close")) return CLOSED.contains(s);
        if (g.contains("open")) return !CLOSED.contains(s);
        if (g.contains("pending")) return Set.of(NOT_PAID, AWAITING_PAYMENT, AWAITING_QUOTATION, AWAITING_APPROVAL, AWAITING_SIGNATURE).contains(s);
        return s.equalsIgnoreCase(group.trim());
    }

    private static boolean matches(String keyword, Object... fields) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return true;
        for (Object f : fields) {
            if (f != null && str(f) != null && str(f).toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    /** A page of the list when pagination=true (page, per_page), else all of it. */
    private static Map<String, Object> paged(Http.Request rq, List<?> all) {
        if ("false".equals(rq.param("pagination"))) return Http.page(all, 1, Math.max(all.size(), 1));
        return Http.page(all, Requests.num(rq.param("page", "1")), Requests.num(rq.param("per_page", "10")));
    }

    private static Map<String, Object> firstTechnician(Map<String, Object> job) {
        List<Map<String, Object>> t = listOf(job.get("technician"));
        return t.isEmpty() ? Map.of() : t.get(0);
    }

    private static String technicianName(Map<String, Object> job) {
        Map<String, Object> t = firstTechnician(job);
        return t.isEmpty() ? "" : (str(t.get("first_name")) + " " + str(t.get("last_name"))).trim();
    }

    /** The record without the stand-in's own keys ("_..."). */
    private static Map<String, Object> visible(Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>();
        r.forEach((k, x) -> {
            if (!k.startsWith("_")) v.put(k, x);
        });
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> child(Map<String, Object> r, String key) {
        return r != null && r.get(key) instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
    }

    /** A mutable copy of a list of JSON objects. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : v instanceof List<?> l ? l : List.of()) {
            if (o instanceof Map<?, ?> m) out.add((Map<String, Object>) m);
        }
        return out;
    }

    private static String str(Object v) {
        String s = Requests.str(v);
        return s == null ? (v == null ? null : "") : s;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A UTC "yyyy-MM-dd HH:mm:ss" time in Requests.ZONE (the "*_converted" fields). */
    private static String local(Object utc) {
        String s = Requests.str(utc);
        try {
            return s == null ? null : LocalDateTime.parse(s, TIME).atOffset(ZoneOffset.UTC).atZoneSameInstant(Requests.ZONE).format(TIME);
        } catch (RuntimeException e) {
            return s;
        }
    }
}
