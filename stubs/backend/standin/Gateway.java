// Part of the backend stand-in: the payment gateway, a billing service that is not rebuilt here.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the card payment gateway. It answers as an account that is not paid for: every card check and charge
 * is declined, and the 3-D Secure page ends on the checkout fail URL. Test code may set {@link #paid} to make it
 * accept them; nothing that a request carries can change it.
 *
 * A 3-D Secure check is a session: {@link #threeDSecure} gives the 201 ThreeDCard answer whose redirectUrl is the
 * session's page ("gateway/3ds/{id}" on the stand-in). Loading the page settles the session and redirects to
 * {@link #successUrl()} or {@link #failUrl()} with "?session={id}"; a GET on that URL answers the body that the
 * session's owner computed for the outcome (a card, a job, a delivery order, an invoice payment).
 * The app reads those two URLs from the system properties "raqtan.checkout_url" and "raqtan.error_checkout_url".
 */
public final class Gateway {

    /** Whether the gateway accepts card checks and charges. Only test code sets it. */
    public volatile boolean paid = false;

    private static final class Session {
        final Function<Boolean, Object> outcome;
        volatile Boolean accepted;
        volatile Object body;

        Session(Function<Boolean, Object> outcome) {
            this.outcome = outcome;
        }
    }

    private final BackendStandIn b;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    Gateway(BackendStandIn b) {
        this.b = b;
        b.get("gateway/3ds/*", (rq, p) -> page(p.get(0)));
        b.get("checkout/success", (rq, p) -> result(rq.param("session"), true));
        b.get("checkout/fail", (rq, p) -> result(rq.param("session"), false));
    }

    public String successUrl() {
        return b.baseUrl() + "checkout/success";
    }

    public String failUrl() {
        return b.baseUrl() + "checkout/fail";
    }

    /** A charge without 3-D Secure: a transaction id when accepted, null when declined. */
    public String charge() {
        return paid ? "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) : null;
    }

    /**
     * Opens a 3-D Secure session and gives the 201 ThreeDCard answer for it. outcome runs once, when the page is
     * loaded, with true for an accepted card; what it returns is the body of the checkout URL.
     */
    public Http.Answer threeDSecure(Function<Boolean, Object> outcome) {
        String id = "sid_" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, new Session(outcome));
        return new Http.Answer(201, Map.of("response", Http.map("code", 201, "messages", List.of(),
                "data", Http.map("liveMode", false, "redirectUrl", b.root() + "gateway/3ds/" + id,
                        "chargeMode", 2, "id", id, "enrolled", "Y", "responseCode", "10000"))));
    }

    /** The 3-D Secure page: settles the session and sends the browser on to the checkout URL of its outcome. */
    private Http.Answer page(String id) {
        Session s = sessions.get(id);
        if (s == null) return Http.error(404, "Unknown payment session");
        synchronized (s) {
            if (s.accepted == null) {
                boolean ok = paid;
                s.body = s.outcome.apply(ok);
                s.accepted = ok;
            }
        }
        String target = (s.accepted ? successUrl() : failUrl()) + "?session=" + id;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title>"
                + "<meta http-equiv=\"refresh\" content=\"0;url=" + target + "\"></head><body>"
                + "<p>" + (s.accepted ? "Payment authorised." : "Payment declined.") + "</p>"
                + "<a id=\"continue\" href=\"" + target + "\">Continue</a>"
                + "<script>window.location.replace(\"" + target + "\");</script></body></html>";
        return Http.ok(new BackendStandIn.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)));
    }

    /** The checkout URL: the body of a settled session, only on the URL that matches its outcome. */
    private Http.Answer result(String id, boolean success) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null || s.accepted == null || s.accepted != success) {
            return Http.error(404, "Unknown payment session");
        }
        return Http.ok(s.body);
    }
}
