package unnamed;

public interface AdCallback2 {

    void onAdLoaded(String text);

    void onAdFailed(StringHolder text);
}
