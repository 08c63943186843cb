/*
 * Keeps accounts, six-digit one-time codes keyed by phone number and session tokens in memory, and
 * register binds the login, sign-up, phone-code, mail, token and device routes to the
 * BackendStandIn so that each handler reads and changes that shared state. Account ids count up
 * from 101. Lookups by email (trimmed input, case-insensitive), by phone (trimmed input) or by id
 * scan the list and return the first match. Each sign-in issues a new random token that stays
 * valid until user/customer-logout removes it, and a request names its token by rq.token() or else
 * the access_token parameter. A new code for a phone replaces the last one, and the first
 * successful check uses up a code; failed requests mostly answer 406, and an email login whose
 * phone is unverified answers 431 with the account id.
 */
package standin;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Accounts, one-time login codes, session tokens and device tokens of the backend stand-in. */
public final class Accounts {

    /** One user: an owner (customer) or a team member of an owner. */
    public static final class Account {
        public final String id;
        public String customerId;
        public String firstName = "";
        public String lastName = "";
        public String email = "";
        public String password;
        public String phone = "";
        public String category = "BUSINESS";
        public String company = "";
        public String vatNumber = "";
        public String designation = "";
        public String address = "";
        public String profilePicUrl = "";
        public boolean customer = true;
        public boolean phoneVerified = true;
        public boolean profileCompleted = true;
        public int totalRestaurants;
        public String deviceToken;

        Account(String id) {
            this.id = id;
            this.customerId = id;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(100);
    public final List<Account> all = new CopyOnWriteArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    /** Emails that asked for a password reset or a magic link, in order. */
    public final List<String> mailsSent = new CopyOnWriteArrayList<>();

    /** Adds an account as the stand-in's operator would. */
    public Account add(String firstName, String lastName, String email, String password, String phone) {
        Account a = new Account(String.valueOf(ids.incrementAndGet()));
        a.firstName = firstName;
        a.lastName = lastName;
        a.email = email;
        a.password = password;
        a.phone = phone;
        all.add(a);
        return a;
    }

    /** The demo owner of the README command: demo@example.com / demo1234, phone +966500000001. */
    public Account seed() {
        Account a = byEmail("demo@example.com");
        return a != null ? a : add("Demo", "Owner", "demo@example.com", "demo1234", "+966500000001");
    }

    public Account byEmail(String email) {
        return all.stream().filter(a -> a.email.equalsIgnoreCase(email == null ? "" : email.trim())).findFirst().orElse(null);
    }

    public Account byPhone(String phone) {
        return all.stream().filter(a -> a.phone.equals(phone == null ? "" : phone.trim())).findFirst().orElse(null);
    }

    public Account byId(String id) {
        return all.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    /** The account whose session token the request carries, or null. */
    public Account of(Http.Request rq) {
        String t = rq.token();
        if (t == null) t = rq.param("access_token");
        return t == null ? null : tokens.get(t);
    }

    /** The one-time code last sent to this phone number. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    public String issueToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        return t;
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        return "Your verification code is " + code;
    }

    private boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    /** The user object of the login, OTP and register answers (models.LoginModel.User). */
    public Map<String, Object> user(Account a, String token) {
        Account owner = a.customer ? a : byId(a.customerId);
        return Http.map("id", a.id, "customer_id", a.customerId, "is_customer", a.customer ? 1 : 0,
                "first_name", a.firstName, "last_name", a.lastName, "email", a.email, "phone_number", a.phone,
                "default_number", a.phone, "designation", a.designation, "profile_pic_url", a.profilePicUrl,
                "access_token", token, "customer_category", owner == null ? a.category : owner.category,
                "customer_title", owner == null ? a.company : owner.company, "customer_address", a.address,
                "customer_vat_number", a.vatNumber,
                "owner_name", owner == null ? "" : (owner.firstName + " " + owner.lastName).trim(),
                "owner_image", owner == null ? "" : owner.profilePicUrl,
                "sphereypro_is_profile_completed", a.profileCompleted ? "1" : "0",
                "total_restaurants", String.valueOf(owner == null ? a.totalRestaurants : owner.totalRestaurants));
    }

    private Http.Answer signedIn(Account a, String otpMessage) {
        Map<String, Object> inner = Http.map("code", 200, "messages", List.of(), "user", user(a, issueToken(a)));
        if (otpMessage != null) inner.put("otp_message", otpMessage);
        return Http.ok(Map.of("response", inner));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    void register(BackendStandIn b) {
        // Email sign-in; an account whose phone is not verified answers 431 with its id.
        b.post("user/login/customer", (rq, p) -> {
            Account a = byEmail(rq.param("email"));
            if (a == null || a.password == null || !a.password.equals(rq.param("password"))) {
                return Http.error(406, "Invalid email or password");
            }
            if (!a.phoneVerified) {
                return new Http.Answer(431, Map.of("error", Http.map("code", 431,
                        "messages", List.of("Please verify your phone number"), "user", Http.map("id", a.id))));
            }
            return signedIn(a, null);
        });
        // A new owner, with a code sent to the phone.
        b.post("user/register/customer", (rq, p) -> {
            String email = rq.param("email"), phone = rq.param("phone_number", "");
            if (blank(email) || blank(rq.param("name"))) return Http.error(406, "Name and email are required");
            if (byEmail(email) != null) return Http.error(406, "The email has already been taken.");
            if (!phone.isEmpty() && byPhone(phone) != null) return Http.error(406, "The phone number has already been taken.");
            String[] name = rq.param("name").trim().split("\\s+", 2);
            Account a = add(name[0], name.length > 1 ? name[1] : "", email.trim(), rq.param("password"), phone);
            a.category = rq.param("category", "BUSINESS");
            a.company = rq.param("company", "");
            a.vatNumber = rq.param("vat_number", "");
            a.profileCompleted = false;
            a.phoneVerified = false;
            return signedIn(a, phone.isEmpty() ? null : sendCode(phone));
        });
        // The second submit of sign-up changes the registration of the account the token names.
        b.post("customer/update/registration", (rq, p) -> {
            Account a = of(rq);
            if (a == null) return Http.error(406, "Invalid access token");
            String phone = rq.param("phone_number", a.phone);
            Account other = byPhone(phone);
            if (other != null && other != a) return Http.error(406, "The phone number has already been taken.");
            String[] name = rq.param("name", a.firstName + " " + a.lastName).trim().split("\\s+", 2);
            a.firstName = name[0];
            a.lastName = name.length > 1 ? name[1] : "";
            a.category = rq.param("category", a.category);
            a.company = rq.param("company", a.company);
            a.vatNumber = rq.param("vat_number", a.vatNumber);
            a.phone = phone;
            return Http.ok(Map.of("response", Http.map("code", 200, "access_token", issueToken(a), "otp_message", sendCode(phone))));
        });
        // A code for a known phone number.
        b.post("user/login/phone", (rq, p) -> {
            String phone = rq.param("phone_number", "");
            if (byPhone(phone) == null) return Http.error(406, "Phone number does not exist");
            // No "messages": the resend answer's model (ResendCodeMessage) reads it as a string.
            return Http.ok(Map.of("response", Http.map("code", 200, "otp_message", sendCode(phone))));
        });
        // A code for the phone number given to an account.
        b.post("phone/send/code/customer", (rq, p) -> {
            Account a = byId(rq.param("user_id"));
            String phone = rq.param("phone_number", "");
            if (a == null || phone.isEmpty()) return Http.error(406, "Unknown user");
            Account other = byPhone(phone);
            if (other != null && other != a) return Http.error(406, "The phone number has already been taken.");
            a.phone = phone;
            return Http.ok(Map.of("response", Http.map("code", 200, "messages", List.of(), "otp_message", sendCode(phone))));
        });
        // The code sent by user/login/phone or phone/send/code/customer; user_id is empty on the login path.
        b.post("phone/verification/customer", (rq, p) -> {
            String phone = rq.param("phone_number", "");
            Account a = blank(rq.param("user_id")) ? byPhone(phone) : byId(rq.param("user_id"));
            if (a == null || !checkCode(phone, rq.param("code"))) return Http.error(406, "Invalid code");
            a.phoneVerified = true;
            return signedIn(a, null);
        });
        // The code sent by user/register/customer, customer/update/registration or user/login/phone.
        b.post("customer/verification/login-code", (rq, p) -> {
            String phone = rq.param("phone_number", "");
            Account a = byPhone(phone);
            if (a == null || !checkCode(phone, rq.param("code"))) return Http.error(406, "The code is invalid or has expired");
            a.phoneVerified = true;
            return signedIn(a, null);
        });
        // A mail to a known address: a password reset link or a login link.
        b.post("user/forgot-password", (rq, p) -> mail(rq.param("email"), "We have emailed your password reset link!"));
        b.post("user/login/magic", (rq, p) -> mail(rq.param("email"), "We have emailed your login link!"));
        // A fresh token for a valid one; 406 ends the session.
        b.get("spherey/token/refresh", (rq, p) -> {
            Account a = of(rq);
            if (a == null) return Http.error(406, "Session expired");
            return Http.ok(Map.of("user", user(a, issueToken(a))));
        });
        // Ends the session of the token.
        b.post("user/customer-logout", (rq, p) -> {
            String t = rq.token();
            if (t == null || tokens.remove(t) == null) return Http.error(406, "Invalid access token");
            return Http.response(200, "Logged out successfully", null);
        });
        // The onboarding steps mark the profile complete.
        b.post("update/spherey-profile-completed", (rq, p) -> {
            Account a = of(rq);
            if (a == null) return Http.error(406, "Invalid access token");
            a.profileCompleted = "1".equals(rq.param("spherey_profile_completed"));
            return Http.response(200, "Profile updated", null);
        });
        // The push token of this device.
        b.post("customer/device/token", (rq, p) -> {
            Account a = of(rq);
            if (a == null) return Http.error(406, "Invalid access token");
            a.deviceToken = rq.param("token");
            return Http.response(200, "Device token saved", null);
        });
    }

    private Http.Answer mail(String email, String message) {
        if (byEmail(email) == null) return Http.error(406, "We can't find a user with that email address.");
        mailsSent.add(email.trim());
        return Http.response(200, message, null);
    }
}
