package standin;

/** Sellers and asset imports of the backend stand-in (API.md §2.14). */
public final class Stores {
    public final Table stores = new Table();
    public final Table imports = new Table();
    private final BackendStandIn b;

    Stores(BackendStandIn b) {
        this.b = b;
    }
}
