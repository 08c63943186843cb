package standin;

/** Jobs, quotations, invoices, delivery orders and guides of the backend stand-in (API.md §2.10 to §2.12). */
public final class Jobs {
    public final Table jobs = new Table();
    public final Table quotations = new Table();
    public final Table invoices = new Table();
    public final Table orders = new Table();
    public final Table guides = new Table();
    private final BackendStandIn b;

    Jobs(BackendStandIn b) {
        this.b = b;
    }
}
