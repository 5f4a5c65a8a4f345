/*
 * Callbacks for an ad load's result: loaded info, an error message, or cancellation.
 */
package unnamed;

public interface AdLoadListener {

    String tag = StringDecoder.decode(new byte[] {}, new byte[] {});

    void onAdLoaded(WeChatProfile adInfo);

    void onError(String errorMsg);

    void onCancel();
}
