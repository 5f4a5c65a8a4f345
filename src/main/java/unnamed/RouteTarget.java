package unnamed;

/** Where the main framework asks to go: a route path or a page URL. */
public class RouteTarget {

    private final String path;
    private final String url;

    public RouteTarget(String path, String url) {
        this.path = path;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
