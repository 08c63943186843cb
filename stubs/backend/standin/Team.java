package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static standin.Content.intOf;
import static standin.Content.strOf;

/**
 * Members, permission groups and per-branch permissions of the backend stand-in. Members are Accounts
 * with customer=false whose customerId is the owner's; what the owner grants them decides what check-permission answers.
 */
public final class Team {
    /** Permission groups: name, description, role_id, is_active, created_at, updated_at, deleted_at. */
    public final Table groups = new Table();
    /** Permissions of the groups: group_id, slug, title. */
    public final Table permissions = new Table();
    /** Grants to members: user_id, restaurant_id, customer_location_id (null for the whole restaurant), permission_group_id, permission_id. */
    public final Table grants = new Table();
    /** Invitations sent through customer-member/invite: user_id, phone_number, message. */
    public final Table invites = new Table();
    /** Member state: account_id, status (INVITED, ACTIVE, DEACTIVATED), is_all_permission (0/1). */
    public final Table members = new Table();
    private final BackendStandIn b;

    Team(BackendStandIn b) {
        this.b = b;
        b.get("permission-groups/all", this::groupsAll);
        b.get("check-email", this::checkEmail);
        b.get("customer-member/list", this::memberList);
        b.get("customer-member/permissions", this::memberPermissions);
        b.get("check-permission", this::checkPermission);
        b.get("location-permissions/view", this::permissionUsers);
        b.post("location-permissions/create", this::addToPermission);
        b.post("customer-member/update", this::updateMember);
        b.post("customer-member/create", this::createMember);
        b.post("customer-member/invite", this::invite);
        b.delete("user/remove", this::removeMember);
        b.route("PUT", "customer-member/status/update", this::updateStatus);
    }

    /** Three permission groups with the slugs the app checks. */
    public void seed() {
        addGroup("Assets", "View, add and update the equipment of a location", "view-equipments", "add-equipments", "update-equipments");
        addGroup("Jobs", "View and request jobs at a location", "view-equipments", "view-jobs", "create-jobs", "create-job-activity");
        addGroup("Preventive maintenance", "Request PPM visits at a location", "view-equipments", "view-jobs", "create-ppm");
    }

    public Map<String, Object> addGroup(String name, String description, String... slugs) {
        String now = LocalDateTime.now().format(Content.TIME);
        Map<String, Object> g = groups.add(Http.map("name", name, "description", description, "role_id", "3", "is_active", 1,
                "created_at", now, "updated_at", now, "deleted_at", null));
        for (String slug : slugs) {
            String title = Character.toUpperCase(slug.charAt(0)) + slug.substring(1).replace('-', ' ');
            permissions.add(Http.map("group_id", g.get("id"), "slug", slug, "title", title));
        }
        return g;
    }

    /** The member's status: INVITED until the invited member completes the profile, then ACTIVE, or DEACTIVATED. */
    public String status(Accounts.Account a) {
        if (a.customer) return "ACTIVE";
        String s = (String) member(a).get("status");
        return s.equals("INVITED") && a.profileCompleted ? "ACTIVE" : s;
    }

    /** Whether the account may do what the slug names at the branch (null: anywhere in the restaurant; both null: anywhere). */
    public boolean hasPermission(Accounts.Account a, String restaurantId, String branchId, String slug) {
        if (a.customer) return true;
        if (status(a).equals("DEACTIVATED")) return false;
        if (allPermission(a)) return true;
        String branchRestaurant = branchId == null ? null : restaurantOf(branchId);
        for (Map<String, Object> g : grants.where("user_id", a.id)) {
            Map<String, Object> perm = permissions.get(g.get("permission_id"));
            if (perm == null || !slug.equals(perm.get("slug"))) continue;
            Object gBranch = g.get("customer_location_id"), gRest = g.get("restaurant_id");
            boolean here = branchId != null
                    ? branchId.equals(gBranch) || (gBranch == null && Objects.equals(gRest, branchRestaurant != null ? branchRestaurant : restaurantId))
                    : restaurantId == null || restaurantId.equals(gRest);
            if (here) return true;
        }
        return false;
    }

    // ---- helpers ----

    private Accounts.Account me(Http.Request rq) {
        Accounts.Account a = b.accounts.of(rq);
        return a != null && b.accounts.all.contains(a) ? a : null;
    }

    /** The member record of an account, made on first use for members added by other means. */
    private Map<String, Object> member(Accounts.Account a) {
        List<Map<String, Object>> m = members.where("account_id", a.id);
        return m.isEmpty() ? members.add(Http.map("account_id", a.id, "status", "ACTIVE", "is_all_permission", 0)) : m.get(0);
    }

    private boolean allPermission(Accounts.Account a) {
        return ((Number) member(a).get("is_all_permission")).intValue() == 1;
    }

    /** A member of the signed-in account's team, or null. */
    private Accounts.Account teamMember(Accounts.Account me, String id) {
        Accounts.Account m = id == null ? null : b.accounts.byId(id);
        return m != null && !m.customer && m.customerId.equals(me.customerId) ? m : null;
    }

    private String restaurantOf(String branchId) {
        Map<String, Object> br = b.places.branches.get(branchId);
        return br == null ? null : String.valueOf(br.get("restaurant_id"));
    }

    private static String phone(String raw) {
        return raw == null ? "" : raw.replaceAll("[\\s()\\-]", "");
    }

    /** A JSON body sent raw or, with Gson alone on the app side, as a JSON string literal. */
    private static JsonObject body(Http.Request rq) {
        JsonElement e = JsonParser.parseString(rq.text().isBlank() ? "{}" : rq.text());
        if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e.getAsJsonObject();
    }

    private Map<String, Object> userJson(Accounts.Account a) {
        return Http.map("id", a.id, "first_name", a.firstName, "last_name", a.lastName, "email", a.email,
                "phone_number", a.phone, "designation", a.designation, "status", status(a), "profile_pic_url", a.profilePicUrl,
                "is_all_permission", allPermission(a) ? 1 : 0);
    }

    /**
     * Reads restaurant[] and branch[] of a member update, creation or invitation into grant records (user_id left out), or throws with the message
     * for a 406 when a restaurant, branch, group or permission isn't the customer's or doesn't exist.
     */
    private List<Map<String, Object>> readGrants(Accounts.Account me, JsonObject body) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String kind : new String[]{"restaurant", "branch"}) {
            if (!body.has(kind) || !body.get(kind).isJsonArray()) continue;
            for (JsonElement e : body.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                String branchId = kind.equals("branch") ? strOf(o.get("customer_location_id")) : null;
                String restId = branchId != null && restaurantOf(branchId) != null ? restaurantOf(branchId) : strOf(o.get("restaurant_id"));
                Map<String, Object> rest = b.places.restaurants.get(restId);
                if (rest == null || !me.customerId.equals(String.valueOf(rest.get("customer_id")))) throw new IllegalArgumentException("The selected restaurant is invalid.");
                if (kind.equals("branch") && b.places.branches.get(branchId) == null) throw new IllegalArgumentException("The selected branch is invalid.");
                JsonArray perms = o.has("permissions") && o.get("permissions").isJsonArray() ? o.getAsJsonArray("permissions") : new JsonArray();
                for (JsonElement pe : perms) {
                    String groupId = strOf(pe.getAsJsonObject().get("id"));
                    if (groups.get(groupId) == null) throw new IllegalArgumentException("The selected permission group is invalid.");
                    JsonArray ids = pe.getAsJsonObject().has("permission_ids") ? pe.getAsJsonObject().getAsJsonArray("permission_ids") : new JsonArray();
                    for (JsonElement id : ids) {
                        String pid = String.valueOf(intOf(id));
                        Map<String, Object> perm = permissions.get(pid);
                        if (perm == null || !groupId.equals(perm.get("group_id"))) throw new IllegalArgumentException("The selected permission is invalid.");
                        out.add(Http.map("restaurant_id", restId, "customer_location_id", branchId, "permission_group_id", groupId, "permission_id", pid));
                    }
                }
            }
        }
        return out;
    }

    private void setGrants(Accounts.Account member, int all, List<Map<String, Object>> newGrants) {
        grants.where("user_id", member.id).forEach(g -> grants.remove(g.get("id")));
        member(member).put("is_all_permission", all);
        if (all == 1) return;
        for (Map<String, Object> g : newGrants) {
            Map<String, Object> r = new LinkedHashMap<>(g);
            r.put("user_id", member.id);
            grants.add(r);
        }
    }

    private Accounts.Account newMember(Accounts.Account me, String first, String last, String email, String phone, String designation, String status) {
        Accounts.Account m = b.accounts.add(first, last, email, null, phone);
        m.customer = false;
        m.customerId = me.customerId;
        m.designation = designation;
        m.profileCompleted = false;
        members.add(Http.map("account_id", m.id, "status", status, "is_all_permission", 0));
        return m;
    }

    // ---- endpoints ----

    /** The permission groups, each with its permissions. */
    private Http.Answer groupsAll(Http.Request rq, List<String> p) {
        if (me(rq) == null) return Content.denied();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : groups.all()) {
            Map<String, Object> out = new LinkedHashMap<>(g);
            List<Map<String, Object>> perms = new ArrayList<>();
            for (Map<String, Object> perm : permissions.where("group_id", g.get("id"))) {
                perms.add(Http.map("id", perm.get("id"), "slug", perm.get("slug"), "title", perm.get("title")));
            }
            out.put("permissions", perms);
            list.add(out);
        }
        return Http.ok(Http.map("data", list));
    }

    /** Answers 200 when no account uses the email yet. */
    private Http.Answer checkEmail(Http.Request rq, List<String> p) {
        if (me(rq) == null) return Content.denied();
        String email = rq.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Http.error(406, "The email must be a valid email address.");
        if (b.accounts.byEmail(email) != null) return Http.error(406, "The email has already been taken.");
        return Http.response(200, "The email is available.", null);
    }

    /** The team of the signed-in account's customer, as a bare array. */
    private Http.Answer memberList(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : b.accounts.all) {
            if (!a.customer && a.customerId.equals(me.customerId)) list.add(userJson(a));
        }
        return Http.ok(list);
    }

    /** A member's grants by restaurant, with the restaurant-wide groups and the branch ones. */
    private Http.Answer memberPermissions(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        String userId = rq.param("user_id", me.id);
        Accounts.Account m = userId.equals(me.id) ? me : teamMember(me, userId);
        if (m == null) return Http.error(406, "The selected user is invalid.");
        boolean all = m.customer || allPermission(m);
        Map<String, Map<String, Object>> byRestaurant = new LinkedHashMap<>();
        if (!all) for (Map<String, Object> g : grants.where("user_id", m.id)) {
            String restId = String.valueOf(g.get("restaurant_id"));
            Map<String, Object> rest = b.places.restaurants.get(restId);
            Map<String, Object> item = byRestaurant.computeIfAbsent(restId, k -> Http.map("restaurant_id", k,
                    "title", rest == null ? "" : rest.get("title"),
                    "total_branches", b.places.branches.where("restaurant_id", k).size(),
                    "permission_group", new ArrayList<Map<String, Object>>(), "branches", new ArrayList<Map<String, Object>>()));
            Object target = item;
            if (g.get("customer_location_id") != null) {
                @SuppressWarnings("unchecked") List<Map<String, Object>> branches = (List<Map<String, Object>>) item.get("branches");
                String branchId = (String) g.get("customer_location_id");
                target = branches.stream().filter(x -> branchId.equals(x.get("branch_id"))).findFirst().orElseGet(() -> {
                    Map<String, Object> br = b.places.branches.get(branchId);
                    Map<String, Object> x = Http.map("branch_id", branchId, "title", br == null ? "" : br.get("title"),
                            "permission_group", new ArrayList<Map<String, Object>>());
                    branches.add(x);
                    return x;
                });
            }
            @SuppressWarnings("unchecked") List<Map<String, Object>> groupsOf = (List<Map<String, Object>>) ((Map<String, Object>) target).get("permission_group");
            Map<String, Object> group = groupsOf.stream().filter(x -> g.get("permission_group_id").equals(x.get("permission_group_id"))).findFirst().orElseGet(() -> {
                Map<String, Object> x = Http.map("permission_group_id", g.get("permission_group_id"), "permissions", new ArrayList<String>());
                groupsOf.add(x);
                return x;
            });
            @SuppressWarnings("unchecked") List<String> ids = (List<String>) group.get("permissions");
            ids.add((String) g.get("permission_id"));
        }
        return Http.ok(Http.map("is_all_permission", all, "data", new ArrayList<>(byRestaurant.values())));
    }

    /** The is_permission answer for the signed-in account, the restaurant, the branch and the permission slug. */
    private Http.Answer checkPermission(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        String name = rq.param("name");
        if (name == null || name.isBlank()) return Http.error(406, "The name field is required.");
        String rest = rq.param("restaurant_id"), branch = rq.param("customer_location_id");
        return Http.ok(Http.map("is_permission", hasPermission(me, blankToNull(rest), blankToNull(branch), name)));
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    /** The team members who hold the group (and permission, when given) at the branch, as a bare array. */
    private Http.Answer permissionUsers(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        String rest = blankToNull(rq.param("restaurant_id")), branch = blankToNull(rq.param("customer_location_id"));
        String group = blankToNull(rq.param("permission_group_id")), perm = blankToNull(rq.param("permission_id"));
        String branchRest = branch == null ? rest : Objects.requireNonNullElse(restaurantOf(branch), rest);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : b.accounts.all) {
            if (a.customer || !a.customerId.equals(me.customerId)) continue;
            boolean holds = allPermission(a);
            for (Map<String, Object> g : grants.where("user_id", a.id)) {
                if (holds) break;
                boolean place = branch == null ? Objects.equals(g.get("restaurant_id"), rest)
                        : branch.equals(g.get("customer_location_id")) || (g.get("customer_location_id") == null && Objects.equals(g.get("restaurant_id"), branchRest));
                holds = place && (group == null || group.equals(g.get("permission_group_id"))) && (perm == null || perm.equals(g.get("permission_id")));
            }
            if (holds) list.add(Http.map("id", a.id, "first_name", a.firstName, "last_name", a.lastName, "email", a.email,
                    "phone_number", a.phone, "designation", a.designation));
        }
        return Http.ok(list);
    }

    /** Grants permissions at branches: {data:[{user_id, customer_location_id, permission_group_id, permission_id?}]}; without permission_id the whole group. */
    private Http.Answer addToPermission(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        JsonObject body = body(rq);
        JsonArray data = body.has("data") && body.get("data").isJsonArray() ? body.getAsJsonArray("data") : new JsonArray();
        if (data.size() == 0) return Http.error(406, "Please select at least one user.");
        List<Map<String, Object>> add = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject o = e.getAsJsonObject();
            Accounts.Account m = teamMember(me, strOf(o.get("user_id")));
            String branch = strOf(o.get("customer_location_id")), group = strOf(o.get("permission_group_id")), perm = strOf(o.get("permission_id"));
            if (m == null) return Http.error(406, "The selected user is invalid.");
            if (restaurantOf(branch) == null) return Http.error(406, "The selected branch is invalid.");
            if (groups.get(group) == null) return Http.error(406, "The selected permission group is invalid.");
            List<Map<String, Object>> perms = perm == null ? permissions.where("group_id", group)
                    : permissions.where(r -> perm.equals(r.get("id")) && group.equals(r.get("group_id")));
            if (perms.isEmpty()) return Http.error(406, "The selected permission is invalid.");
            for (Map<String, Object> pr : perms) {
                boolean has = grants.where(g -> m.id.equals(g.get("user_id")) && branch.equals(g.get("customer_location_id"))
                        && pr.get("id").equals(g.get("permission_id"))).size() > 0;
                if (!has) add.add(Http.map("user_id", m.id, "restaurant_id", restaurantOf(branch), "customer_location_id", branch,
                        "permission_group_id", group, "permission_id", pr.get("id")));
            }
        }
        add.forEach(grants::add);
        return Http.response(200, "Permissions added successfully", null);
    }

    /** Replaces a member's permissions. */
    private Http.Answer updateMember(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        JsonObject body = body(rq);
        Accounts.Account m = teamMember(me, strOf(body.get("user_id")));
        if (m == null) return Http.error(406, "The selected user is invalid.");
        try {
            setGrants(m, intOf(body.get("is_all_permission")) == 1 ? 1 : 0, readGrants(me, body));
        } catch (IllegalArgumentException e) {
            return Http.error(406, e.getMessage());
        }
        return Http.response(200, "User updated successfully", null);
    }

    /** A new member with email and phone, and the permissions given. */
    private Http.Answer createMember(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        JsonObject body = body(rq);
        String first = Objects.requireNonNullElse(strOf(body.get("first_name")), "").trim();
        String email = Objects.requireNonNullElse(strOf(body.get("email")), "").trim();
        String phone = phone(strOf(body.get("phone_number")));
        if (first.isEmpty()) return Http.error(406, "The first name field is required.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Http.error(406, "The email must be a valid email address.");
        if (b.accounts.byEmail(email) != null) return Http.error(406, "The email has already been taken.");
        if (!phone.isEmpty() && b.accounts.byPhone(phone) != null) return Http.error(406, "The phone number has already been taken.");
        List<Map<String, Object>> g;
        try {
            g = readGrants(me, body);
        } catch (IllegalArgumentException e) {
            return Http.error(406, e.getMessage());
        }
        Accounts.Account m = newMember(me, first, Objects.requireNonNullElse(strOf(body.get("last_name")), "").trim(), email, phone,
                Objects.requireNonNullElse(strOf(body.get("designation")), ""), "ACTIVE");
        setGrants(m, intOf(body.get("is_all_permission")) == 1 ? 1 : 0, g);
        return Http.response(200, "User created successfully", Http.map("id", m.id));
    }

    /** A member per phone number not yet in use; the answer carries the SMS text the app sends to the invitee. */
    private Http.Answer invite(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        JsonObject body = body(rq);
        JsonArray users = body.has("users") && body.get("users").isJsonArray() ? body.getAsJsonArray("users") : new JsonArray();
        if (users.size() == 0) return Http.error(406, "Please select at least one contact.");
        List<Map<String, Object>> g;
        try {
            g = readGrants(me, body);
        } catch (IllegalArgumentException e) {
            return Http.error(406, e.getMessage());
        }
        Accounts.Account owner = me.customer ? me : b.accounts.byId(me.customerId);
        String inviter = (me.firstName + " " + me.lastName).trim();
        String company = owner == null || owner.company.isBlank() ? "their team" : owner.company;
        List<String> created = new ArrayList<>(), notCreated = new ArrayList<>();
        String message = null;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            String phone = phone(strOf(u.get("phone_number")));
            if (phone.isEmpty() || b.accounts.byPhone(phone) != null) {
                notCreated.add(phone);
                continue;
            }
            Accounts.Account m = newMember(me, Objects.requireNonNullElse(strOf(u.get("first_name")), "").trim(),
                    Objects.requireNonNullElse(strOf(u.get("last_name")), ""), "", phone,
                    Objects.requireNonNullElse(strOf(u.get("designation")), ""), "INVITED");
            setGrants(m, intOf(body.get("is_all_permission")) == 1 ? 1 : 0, g);
            message = inviter + " has invited you to join " + company + " on Raqtan. Download the app and sign in with your phone number "
                    + phone + ".";
            invites.add(Http.map("user_id", m.id, "phone_number", phone, "message", message));
            created.add(phone);
        }
        if (created.isEmpty()) return Http.error(406, "The phone number has already been taken.");
        return Http.response(200, "Invitation sent", Http.map("user_created", created, "user_not_created", notCreated, "message", message));
    }

    /** Removes a team member's account and grants. */
    private Http.Answer removeMember(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        Accounts.Account m = teamMember(me, rq.param("id"));
        if (m == null || m == me) return Http.error(406, "The selected user is invalid.");
        b.accounts.all.remove(m);
        grants.where("user_id", m.id).forEach(g -> grants.remove(g.get("id")));
        members.where("account_id", m.id).forEach(r -> members.remove(r.get("id")));
        return Http.response(200, "User removed successfully", null);
    }

    /** Sets a member's status: {id, status} with status ACTIVE or DEACTIVATED. */
    private Http.Answer updateStatus(Http.Request rq, List<String> p) {
        Accounts.Account me = me(rq);
        if (me == null) return Content.denied();
        JsonObject body = body(rq);
        Accounts.Account m = teamMember(me, strOf(body.get("id")));
        String status = strOf(body.get("status"));
        if (m == null || m == me) return Http.error(406, "The selected user is invalid.");
        if (!"ACTIVE".equals(status) && !"DEACTIVATED".equals(status)) return Http.error(406, "The selected status is invalid.");
        member(m).put("status", status);
        return Http.response(200, "Status updated successfully", null);
    }
}
