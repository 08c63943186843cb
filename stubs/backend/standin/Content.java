package standin;

/** Banner, tutorial videos, profile, notifications and notification settings of the backend stand-in (API.md C3, C4, §2.3, §2.4). */
public final class Content {
    public final Table notifications = new Table();
    public final Table videos = new Table();
    public final Table notificationSettings = new Table();
    private final BackendStandIn b;

    Content(BackendStandIn b) {
        this.b = b;
    }
}
