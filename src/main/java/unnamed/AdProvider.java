package unnamed;

public interface AdProvider {
    AdEventListener3 createSpec();
}
