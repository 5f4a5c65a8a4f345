package unnamed;

public interface AdEventCallback {
}
