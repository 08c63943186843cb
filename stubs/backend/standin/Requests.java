package standin;

/** Service types, questions, options, media, date slots, providers, cards and vouchers of the backend stand-in (API.md §2.9). */
public final class Requests {
    public final Table serviceTypes = new Table();
    public final Table questions = new Table();
    public final Table options = new Table();
    public final Table media = new Table();
    public final Table slots = new Table();
    public final Table providers = new Table();
    public final Table cards = new Table();
    public final Table vouchers = new Table();
    private final BackendStandIn b;

    Requests(BackendStandIn b) {
        this.b = b;
    }
}
