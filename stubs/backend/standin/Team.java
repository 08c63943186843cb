package standin;

/** Members, permission groups and per-branch permissions of the backend stand-in (API.md §2.13). */
public final class Team {
    public final Table groups = new Table();
    public final Table permissions = new Table();
    public final Table invites = new Table();
    private final BackendStandIn b;

    Team(BackendStandIn b) {
        this.b = b;
    }
}
