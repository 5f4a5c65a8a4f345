package unnamed;

public interface AdListener2 extends AdEventListener2 {
}
