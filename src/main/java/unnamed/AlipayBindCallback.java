package unnamed;

public interface AlipayBindCallback {

    void onFailure(String text);

    void onAdFailed(StringHolder text);
}
