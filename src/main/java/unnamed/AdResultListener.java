package unnamed;

public interface AdResultListener {
}
