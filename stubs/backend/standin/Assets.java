package standin;

/** Categories, brands, products, assets and IoT readings of the backend stand-in (API.md §2.7, §2.8). */
public final class Assets {
    public final Table categories = new Table();
    public final Table brands = new Table();
    public final Table products = new Table();
    public final Table sellers = new Table();
    public final Table assets = new Table();
    public final Table iotReadings = new Table();
    public final Table iotNotifications = new Table();
    private final BackendStandIn b;

    Assets(BackendStandIn b) {
        this.b = b;
    }
}
