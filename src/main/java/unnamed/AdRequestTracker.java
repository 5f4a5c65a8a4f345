package unnamed;

/**
 * The strategy a bid group runs by (plain waterfall, server bidding or auto-strategy pricing): when it starts, what
 * it waits for, and what it does once its bidders have answered or failed.
 */
public interface AdRequestTracker {
    /** The task the group runs when its wait for the bidders ends. */
    Runnable getTask();

    /** Whether the group still waits on its bidders before it decides. */
    boolean hasPending();

    /** The group starts: the strategy runs once. */
    void fire();

    /** Runs the strategy's own work (the bid request, the price load). */
    void startLoad();

    /** A bidder answered: the group looks again for its best loader. */
    void retry();

    /** No bidder filled: the group falls back to its waterfall layers. */
    void notifyFailed();
}
