package unnamed;

public interface AdLoaderFactory2 {
}
