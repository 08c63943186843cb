package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Banner, tutorial videos, profile, notifications and notification settings of the backend stand-in. */
public final class Content {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Notifications, one record per recipient: account_id, type, read_at, notification_time, data{...}. */
    public final Table notifications = new Table();
    /** Tutorial videos: title, url (YouTube), type (customer, technician or both). */
    public final Table videos = new Table();
    /** The notification setting kinds: title, module (the module of notify() they switch). */
    public final Table notificationSettings = new Table();
    /** Per-member branch choices (see branchSettings): account_id, setting_id ("*" = all), customer_location_id ("*" = all), view_notification. */
    public final Table branchNotifications = new Table();
    /** Banner image (customerapp/images): a URL, or a path on the stand-in such as "content-files/12/banner.png"; "" hides it. */
    public volatile String bannerImage = "";
    /** Files served under content-files/ (uploads, banner, logos): id → file. */
    private final Map<String, BackendStandIn.Raw> files = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger fileIds = new java.util.concurrent.atomic.AtomicInteger();
    /** Values of the notification settings per account: account id → setting id → 0/1 (1 when absent). */
    private final Map<String, Map<String, Integer>> settingValues = new ConcurrentHashMap<>();
    /** default_number of the profile update per account id. */
    private final Map<String, String> defaultNumbers = new ConcurrentHashMap<>();
    private final BackendStandIn b;

    Content(BackendStandIn b) {
        this.b = b;
        b.get("content-files/*/*", (rq, p) -> {
            BackendStandIn.Raw f = files.get(p.get(0));
            return f == null ? Http.error(404, "File not found") : Http.ok(f);
        });
        b.get("customerapp/images", (rq, p) -> me(rq) == null ? denied()
                : Http.ok(Http.map("banner_image", bannerImage.isEmpty() ? "" : url(bannerImage))));
        b.get("tutorial/list", this::tutorials);
        b.post("customer/profile/update", this::updateProfile);
        b.post("customer/profile-image/upload", this::uploadPicture);
        b.post("customer/change-password", this::changePassword);
        b.get("sphere-notification/list", this::listNotifications);
        b.get("sphere-notification/count", this::countNotifications);
        b.delete("sphere-notification/remove", this::removeNotification);
        b.post("spherey-notification-permissions/createOrUpdate", this::branchSettings);
        b.get("sphere-group-notification-settings/list", this::settingsList);
        b.post("sphere-group-notification-settings/update", this::settingsUpdate);
    }

    /** Three tutorial videos, a generated banner image and the notification setting kinds. */
    public void seed() {
        addVideo("Getting started with Raqtan", "https://www.youtube.com/watch?v=aqz-KE-bpKQ", "both");
        addVideo("Adding your restaurants and branches", "https://www.youtube.com/watch?v=YE7VzlLtp-4", "customer");
        addVideo("Requesting a service", "https://youtu.be/eRsGyueVLvQ", "customer");
        bannerImage = putFile("banner.png", "image/png", png(1080, 360, new Color(0x1E88E5)));
        for (String[] s : new String[][]{{"Job updates", "job"}, {"Quotations", "quotation"}, {"Invoices", "invoice"},
                {"PPM reminders", "ppm"}, {"IoT device alerts", "iot"}}) {
            notificationSettings.add(Http.map("title", s[0], "module", s[1]));
        }
    }

    public Map<String, Object> addVideo(String title, String url, String type) {
        return videos.add(Http.map("title", title, "url", url, "type", type));
    }

    /** Keeps a file in memory and gives its path on the stand-in (resolve with b.root() + path). */
    public String putFile(String name, String contentType, byte[] data) {
        String id = String.valueOf(fileIds.incrementAndGet());
        files.put(id, new BackendStandIn.Raw(contentType, data));
        return "content-files/" + id + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** A plain PNG of one colour with a white band, for images the stand-in serves (no text, so no fonts are needed). */
    public static byte[] png(int w, int h, Color color) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(0, h * 2 / 5, w, h / 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A full URL for a stored path (paths on the stand-in are resolved against its current address, once it runs). */
    String url(String pathOrUrl) {
        return pathOrUrl.startsWith("http") || b.baseUrl() == null ? pathOrUrl : b.root() + pathOrUrl;
    }

    /**
     * Sends a notification. The id is an owner's id (the customer: the owner and the team's active members receive it)
     * or one account's id. A recipient who switched off the setting of this module doesn't get it; module "iot"
     * notifications carry the IoT type the app opens the asset for, and data.id is moduleId.
     */
    public List<Map<String, Object>> notify(String customerOrAccountId, String module, String moduleId, String title, String description) {
        return notify(customerOrAccountId, module, moduleId, title, description, null);
    }

    /** As notify above, for an event at a branch: members who chose not to see that branch's notifications are skipped. */
    public List<Map<String, Object>> notify(String customerOrAccountId, String module, String moduleId, String title,
                                            String description, String branchId) {
        List<Accounts.Account> to = new ArrayList<>();
        Accounts.Account one = b.accounts.byId(customerOrAccountId);
        if (one != null && !one.customer) to.add(one);
        else for (Accounts.Account a : b.accounts.all) {
            if (a.customerId.equals(customerOrAccountId) && (a.customer || !"DEACTIVATED".equals(b.team.status(a)))) to.add(a);
        }
        Map<String, Object> setting = notificationSettings.where("module", module).stream().findFirst().orElse(null);
        String settingId = setting == null ? null : (String) setting.get("id");
        String type = "iot".equals(module) ? "Techplanner\\Notifications\\IotDeviceNotifications"
                : "Techplanner\\Notifications\\" + Character.toUpperCase(module.charAt(0)) + module.substring(1) + "Notifications";
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Accounts.Account a : to) {
            if (settingId != null && settingValue(a.id, settingId) == 0) continue;
            if (branchId != null && !a.customer && !viewsNotifications(a.id, branchId, settingId)) continue;
            sent.add(notifications.add(Http.map("account_id", a.id, "type", type, "read_at", null,
                    "notification_time", LocalDateTime.now().format(TIME),
                    "data", Http.map("id", moduleId, "module", module, "module_id", moduleId, "title", title,
                            "description", description, "action", "View", "action_ar", "عرض"))));
        }
        return sent;
    }

    /** The member's latest notification choice for the branch (any setting, or all branches), 1 without one: view_notification in the branch list. */
    public int viewNotification(String accountId, Object branchId) {
        List<Map<String, Object>> mine = branchNotifications.where("account_id", accountId);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Object at = mine.get(i).get("customer_location_id");
            if (at.equals("*") || at.equals(String.valueOf(branchId))) return ((Number) mine.get(i).get("view_notification")).intValue();
        }
        return 1;
    }

    /** Whether a member sees the notifications of a setting (null: any) at a branch, as the member chose; 1 by default. */
    public boolean viewsNotifications(String accountId, String branchId, String settingId) {
        for (String[] key : new String[][]{{settingId, branchId}, {settingId, "*"}, {"*", branchId}, {"*", "*"}}) {
            if (key[0] == null) continue;
            for (Map<String, Object> r : branchNotifications.where("account_id", accountId)) {
                if (key[0].equals(r.get("setting_id")) && key[1].equals(r.get("customer_location_id"))) {
                    return ((Number) r.get("view_notification")).intValue() == 1;
                }
            }
        }
        return true;
    }

    // ---- helpers ----

    private Accounts.Account me(Http.Request rq) {
        return b.accounts.of(rq);
    }

    static Http.Answer denied() {
        return Http.error(406, "Invalid access token");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The user of MyResponse, without a token, so the app keeps the one it has. */
    private Http.Answer userAnswer(Accounts.Account a, String message) {
        Map<String, Object> user = b.accounts.user(a, null);
        user.put("default_number", defaultNumbers.getOrDefault(a.id, a.phone));
        return Http.ok(Map.of("response", Http.map("code", 200, "messages", List.of(message), "user", user)));
    }

    private int settingValue(String accountId, String settingId) {
        return settingValues.getOrDefault(accountId, Map.of()).getOrDefault(settingId, 1);
    }

    // ---- tutorial videos and profile ----

    /** Tutorial videos: type=both lists every video, another type those of that type and the ones for both. */
    private Http.Answer tutorials(Http.Request rq, List<String> p) {
        if (me(rq) == null) return denied();
        String type = rq.param("type", "both");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : videos.where(r -> type.equals("both") || type.equals(r.get("type")) || "both".equals(r.get("type")))) {
            list.add(Http.map("id", v.get("id"), "title", v.get("title"), "url", v.get("url")));
        }
        return Http.ok(Http.map("data", list));
    }

    /** From the settings form and from a member's sign-up: the fields sent change the account; absent ones stay. */
    private Http.Answer updateProfile(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        String phone = rq.param("phone_number"), email = rq.param("email");
        if (rq.param("first_name") != null && blank(rq.param("first_name"))) return Http.error(406, "The first name field is required.");
        if (phone != null && !phone.isBlank()) {
            Accounts.Account other = b.accounts.byPhone(phone);
            if (other != null && other != a) return Http.error(406, "The phone number has already been taken.");
        }
        if (email != null && !email.isBlank()) {
            if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Http.error(406, "The email must be a valid email address.");
            Accounts.Account other = b.accounts.byEmail(email);
            if (other != null && other != a) return Http.error(406, "The email has already been taken.");
            a.email = email.trim();
        }
        if (rq.param("first_name") != null) a.firstName = rq.param("first_name").trim();
        if (rq.param("last_name") != null) a.lastName = rq.param("last_name").trim();
        if (phone != null && !phone.isBlank()) a.phone = phone.trim();
        if (rq.param("designation") != null) a.designation = rq.param("designation");
        if (rq.param("company_name") != null) a.company = rq.param("company_name");
        if (rq.param("company_address") != null) a.address = rq.param("company_address");
        if (rq.param("company_vat_number") != null) a.vatNumber = rq.param("company_vat_number");
        if (rq.param("default_number") != null) defaultNumbers.put(a.id, rq.param("default_number"));
        return userAnswer(a, "Profile updated successfully");
    }

    /** The image is kept in memory and served under content-files/; the account's profile_pic_url points at it. */
    private Http.Answer uploadPicture(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        Http.Upload up = rq.uploads.stream().filter(u -> "profile_image".equals(u.field())).findFirst().orElse(null);
        if (up == null || up.data().length == 0) return Http.error(406, "The profile image field is required.");
        String type = up.contentType().startsWith("image/") && !up.contentType().equals("image/*") ? up.contentType() : "image/jpeg";
        a.profilePicUrl = url(putFile(up.fileName().isEmpty() ? "profile.jpg" : up.fileName(), type, up.data()));
        return userAnswer(a, "Profile image uploaded successfully");
    }

    /** The old password must match; the new one is what the next email sign-in takes. */
    private Http.Answer changePassword(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        String old = rq.param("old_password"), pw = rq.param("new_password"), confirm = rq.param("confirm_password");
        if (a.password == null || !a.password.equals(old)) return Http.error(406, "The old password is incorrect.");
        if (pw == null || pw.length() < 6) return Http.error(406, "The new password must be at least 6 characters.");
        if (!pw.equals(confirm)) return Http.error(406, "The new password and confirm password must match.");
        a.password = pw;
        return Http.response(200, "Password changed successfully", null);
    }

    // ---- notifications ----

    /** The signed-in account's notifications, newest first; the page is answered as it was, then its notifications count as read. */
    private Http.Answer listNotifications(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        List<Map<String, Object>> mine = notifications.where("account_id", a.id);
        java.util.Collections.reverse(mine);
        int page = Integer.parseInt(rq.param("page", "1"));
        Map<String, Object> answer = "false".equals(rq.param("pagination"))
                ? Http.page(mine, 1, Math.max(mine.size(), 1)) : Http.page(mine, page, 10);
        List<Map<String, Object>> shown = new ArrayList<>();
        String now = LocalDateTime.now().format(TIME);
        for (Object o : (List<?>) answer.get("data")) {
            @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) o;
            Map<String, Object> copy = new java.util.LinkedHashMap<>(n);
            copy.remove("account_id");
            shown.add(copy);
            if (n.get("read_at") == null) n.put("read_at", now);
        }
        answer.put("data", shown);
        return Http.ok(answer);
    }

    /** The signed-in account's total and unread notification counts. */
    private Http.Answer countNotifications(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        List<Map<String, Object>> mine = notifications.where("account_id", a.id);
        long unread = mine.stream().filter(n -> n.get("read_at") == null).count();
        return Http.ok(Http.map("total_notifications", mine.size(), "unread_notifications", (int) unread));
    }

    /** IoT notification ids go to the assets area; the 200 answer comes in the error shape. */
    private Http.Answer removeNotification(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        String id = rq.param("id");
        Map<String, Object> n = notifications.get(id);
        if (n == null) {
            Http.Answer iot = b.assets.deleteIotNotification(rq);
            return iot != null ? iot : Http.error(404, "Notification not found");
        }
        if (!a.id.equals(n.get("account_id"))) return Http.error(404, "Notification not found");
        notifications.remove(id);
        return new Http.Answer(200, Map.of("error", Http.map("code", 200, "messages", List.of("Notification deleted successfully"))));
    }

    /**
     * Branch choices: is_all=1 applies the branches given to every setting; otherwise notification_setting_id names the setting,
     * for all branches (is_all_branches=1) or for the branches given.
     */
    private Http.Answer branchSettings(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        JsonObject body = JsonParser.parseString(rq.text().isBlank() ? "{}" : rq.text()).getAsJsonObject();
        boolean all = intOf(body.get("is_all")) == 1;
        String settingId = all ? "*" : strOf(body.get("notification_setting_id"));
        if (!all && (settingId == null || notificationSettings.get(settingId) == null)) return Http.error(406, "The selected notification setting is invalid.");
        if (!all && intOf(body.get("is_all_branches")) == 1) {
            setBranchNotification(a.id, settingId, "*", 1);
            return Http.response(200, "Notification settings updated", null);
        }
        JsonArray locations = body.has("customer_locations") && body.get("customer_locations").isJsonArray()
                ? body.getAsJsonArray("customer_locations") : new JsonArray();
        if (locations.size() == 0) return Http.error(406, "Please select at least one branch.");
        for (JsonElement e : locations) {
            Map<String, Object> branch = b.places.branches.get(strOf(e.getAsJsonObject().get("id")));
            if (branch == null || !a.customerId.equals(String.valueOf(branch.get("customer_id")))) {
                return Http.error(406, "The selected branch is invalid.");
            }
        }
        for (JsonElement e : locations) {
            JsonObject l = e.getAsJsonObject();
            setBranchNotification(a.id, settingId, strOf(l.get("id")), intOf(l.get("view_notification")) == 1 ? 1 : 0);
        }
        return Http.response(200, "Notification settings updated", null);
    }

    /** Stores one choice and drops the narrower ones it overrides. */
    private void setBranchNotification(String accountId, String settingId, String branchId, int view) {
        for (Map<String, Object> r : branchNotifications.where("account_id", accountId)) {
            boolean sameSetting = settingId.equals("*") || settingId.equals(r.get("setting_id"));
            boolean sameBranch = branchId.equals("*") || branchId.equals(r.get("customer_location_id"));
            if (sameSetting && sameBranch) branchNotifications.remove(r.get("id"));
        }
        branchNotifications.add(Http.map("account_id", accountId, "setting_id", settingId, "customer_location_id", branchId,
                "view_notification", view));
    }

    /** The setting kinds with the signed-in account's values. */
    private Http.Answer settingsList(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : notificationSettings.all()) {
            list.add(Http.map("id", s.get("id"), "title", s.get("title"), "value", settingValue(a.id, (String) s.get("id"))));
        }
        return Http.ok(Http.map("data", list));
    }

    /** A body {data:[{id, value}]} switches settings of the signed-in account. */
    private Http.Answer settingsUpdate(Http.Request rq, List<String> p) {
        Accounts.Account a = me(rq);
        if (a == null) return denied();
        JsonObject body = JsonParser.parseString(rq.text().isBlank() ? "{}" : rq.text()).getAsJsonObject();
        JsonArray data = body.has("data") && body.get("data").isJsonArray() ? body.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : data) {
            if (notificationSettings.get(strOf(e.getAsJsonObject().get("id"))) == null) return Http.error(406, "The selected notification setting is invalid.");
        }
        Map<String, Integer> values = settingValues.computeIfAbsent(a.id, k -> new ConcurrentHashMap<>());
        for (JsonElement e : data) {
            values.put(strOf(e.getAsJsonObject().get("id")), intOf(e.getAsJsonObject().get("value")) == 1 ? 1 : 0);
        }
        return Http.response(200, "Notification settings updated", null);
    }

    static String strOf(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        String s = e.getAsString();
        return s.equals("true") ? 1 : s.matches("-?\\d+(\\.0+)?") ? (int) Double.parseDouble(s) : 0;
    }
}
