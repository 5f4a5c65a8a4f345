package unnamed;

public final class EventReporter3 {
}
