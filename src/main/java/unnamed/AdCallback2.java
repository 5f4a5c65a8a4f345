package unnamed;

public interface AdCallback2 {

    void onFailure(String text);

    void onAdFailed(StringHolder text);
}
