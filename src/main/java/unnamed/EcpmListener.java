package unnamed;

public interface EcpmListener {
}
