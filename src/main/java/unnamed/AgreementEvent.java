package unnamed;

/** Posted (sticky) on the EventBus when the user's agreement is saved. */
public class AgreementEvent {

    public final boolean agreed;

    public AgreementEvent(boolean agreed) {
        this.agreed = agreed;
    }
}
