package standin;

/** Restaurants, branches, countries and cities of the backend stand-in (API.md §2.5, §2.6). */
public final class Places {
    public final Table restaurants = new Table();
    public final Table branches = new Table();
    public final Table countries = new Table();
    public final Table cities = new Table();
    private final BackendStandIn b;

    Places(BackendStandIn b) {
        this.b = b;
    }
}
