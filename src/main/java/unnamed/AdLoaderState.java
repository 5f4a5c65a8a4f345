/*
 * Snapshot of one ad loader's bid price, source, request id, load state and order, taken either
 * from a live AdLoader or from a LoadedAdInfo plus an explicit state. The state is one of four int
 * codes. Each is-method tests a single code, and getStatusText checks them in a fixed order to
 * choose its text. Only loadState can change after construction, since it is the one non-final
 * field, and it is public.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载状态
 */
public class AdLoaderState {
    /**
     * Codes stored in loadState. The AdLoader constructor chooses one of them, while the
     * LoadedAdInfo constructor takes any int without checking it.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_BIDDING = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_IDLE = 3;

    /**
     * Copies the loader's price, source name, request id and index as they stand at this moment,
     * so later changes to the loader do not show up here.
     */
    public AdLoaderState(AdLoader loader) {
        price = loader.getEcpm();
        sourceName = loader.getSourceName();
        requestId = loader.getRequestId();
        // The checks run in priority order. A loader in bidding mode gets STATE_BIDDING even if it
        // is also loading or ready. One that is neither bidding, loading nor ready falls through
        // to STATE_NONE.
        if (loader.isBiddingMode()) {
            loadState = STATE_BIDDING;
        } else if (loader.isLoading()) {
            loadState = STATE_LOADING;
        } else if (loader.isReady()) {
            loadState = STATE_IDLE;
        } else {
            loadState = STATE_NONE;
        }
        sortOrder = loader.getIndex();
    }

    /**
     * Maps LoadedAdInfo onto the same fields: the app key becomes sourceName and the placement id
     * becomes requestId, and state and sortOrder are stored exactly as passed.
     */
    public AdLoaderState(LoadedAdInfo info3, int state, int sortOrder) {
        this.price = info3.getPrice();
        this.sourceName = info3.getAppKey();
        this.requestId = info3.getPlacementId();
        this.loadState = state;
        this.sortOrder = sortOrder;
    }

    /**
     * 获取状态说明
     */
    public String getStatusText() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each of the four codes matches exactly one check, so the order only matters for values
        // outside 0 to 3, which fail every test.
        if (isSuccess()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (isLoading()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (isBidding()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (isIdle()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758469988L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // Reached for any loadState outside 0 to 3, for example a value written directly into the
        // public field or passed to the LoadedAdInfo constructor.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * 是否在加载中
     */
    public boolean isLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = loadState == STATE_LOADING;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only for STATE_NONE (0), not for STATE_IDLE. STATE_IDLE is what isSuccess tests for.
     */
    public boolean isIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = loadState == STATE_NONE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = loadState == STATE_BIDDING;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True for STATE_IDLE (3), which the AdLoader constructor assigns when the loader reports
     * ready and is neither bidding nor loading.
     */
    public boolean isSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = loadState == STATE_IDLE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758469988L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载状态
     */
    public int loadState = STATE_NONE;

    /**
     * 请求ID
     */
    public final String requestId;

    /**
     * 竞价价格
     */
    public final double price;

    /**
     * 来源名称
     */
    public final String sourceName;

    /**
     * 请求顺序
     */
    public final int sortOrder;

}
