package unnamed;

public interface AdEventListener2 {
}
