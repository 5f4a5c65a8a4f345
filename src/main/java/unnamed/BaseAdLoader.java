/*
 * Handles bid results for loaders that take part in bidding. On a loss it records the winner and
 * its price in cents; on a win it records the loser passed in and computes a floor price in cents.
 * Each result then calls an abstract subclass hook and may report the price. bindData takes an
 * externally obtained price and token and moves the loader through loading to loaded, and
 * resetState clears base state and then calls onReset. Both bid callbacks do their own work only
 * while isBidEnabled() holds, and bidding and result-notification support are hard-wired to true.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BaseAdLoader extends AdLoader {

    public BaseAdLoader(Context context, LoadableComponent component, PositionConfigBean.PositionConfigItem config, AdEventListener2 listener, AdState state, String name) {
        super(context, component, config, listener, state, name);
    }

    /**
     * Set together by bindData. A non-empty token enables the win report and a non-empty extraData
     * enables the loss report.
     */
    public Double price;
    public String positionId;
    public String token;
    public String extraData;
    /**
     * Set in onBidWin and read by computeFloorPrice. While it is null the floor falls back to this
     * loader's own eCPM.
     */
    public AdLoader higherLoader;
    public AdLoader nextLoader;
    /**
     * Set in onBidLoss, where its eCPM is read immediately, so the winner passed in must be
     * non-null while bidding is enabled.
     */
    public AdLoader winningLoader;
    /**
     * Still written by both bid callbacks: true after a loss, false after a win.
     */
    @Deprecated
    public boolean lostBid;
    /**
     * Both are in cents. floorPrice comes from computeFloorPrice on a win and winPrice from
     * toCentPrice on a loss.
     */
    public int floorPrice;
    public int winPrice;

    @Override
    public void onBidLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        // super runs first whatever isBidEnabled returns; all the bookkeeping below is skipped
        // when bidding is off.
        super.onBidLoss(winner);
        if (isBidEnabled()) {
            lostBid = true;
            this.setStatus(8);
            this.setSecondaryStatus(4);
            winningLoader = winner;
            winPrice = toCentPrice(winningLoader.getEcpm());
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + winningLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Loss-side subclass hook, called after winPrice is set so that the hook can use it.
            onStart();
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // After a loss the loader is released, unless the strategy config asks for forced
            // refresh, in which case it is kept.
            if (!AdStrategyConfigManager.getInstance().shouldForceRefresh()) {
                release(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The loss is reported with the winner's price in cents only when non-empty extraData
            // was bound.
            if (!TextUtils.isEmpty(extraData)) {
                AdSessionReporter.reportBid(statistics, false, winPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 价格加上配置的偏移量后转换为分，再向下取整
    public int toCentPrice(double price) {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal multiplier = AdStrategyConfigManager.getInstance().getDiscountRate();
        // Example: price 1.234 with a rate of 0.05 gives 1.284, times 100 gives 128.4, and
        // RoundingMode.DOWN cuts that toward zero to 128. The rate is added before scaling, so it
        // is in currency units, not cents. BigDecimal.valueOf uses the double's shortest decimal
        // form, so 1.234 stays exact.
        int result = BigDecimal.valueOf(price).add(multiplier).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.DOWN).intValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean supportsBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isResultNotifySupported() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onBidWin(AdLoader higherLoser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidWin(higherLoser);
        if (isBidEnabled()) {
            lostBid = false;
            this.setStatus(4);
            this.setSecondaryStatus(8);
            // Must be stored before computeFloorPrice runs, because that method reads
            // higherLoader.
            higherLoader = higherLoser;
            floorPrice = computeFloorPrice();
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Win-side subclass hook, called once floorPrice is known.
            onFinish();
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + floorPrice);
            // The win is reported with floorPrice only when a non-empty token was bound.
            if (!TextUtils.isEmpty(token)) {
                AdSessionReporter.reportBid(statistics, true, floorPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 取自身价格减去随机 1~5 分与对方价格加偏移量中的较小值，单位为分
    public int computeFloorPrice() {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal floor = AdStrategyConfigManager.getInstance().getFloorPrice();
        // Math.random() lies in [0,1), so the step is a whole number of cents from 1 to 5.
        double randomStep = Math.floor(Math.random() * 5.0 + 1.0);
        double higherPrice = higherLoader != null ? higherLoader.getEcpm() : this.getEcpm();
        double targetPrice = Math.min(this.getEcpm() - 0.01 * randomStep, higherPrice + floor.doubleValue());
        // Example: own eCPM 2.00 with a step of 3 gives 1.97, and a loser at 1.50 plus a floor of
        // 0.10 gives 1.60; the smaller value, 1.60, becomes 160 cents. intValue drops the
        // fraction, so a double just below a cent boundary loses a cent. A negative target is
        // clamped to 0.
        int result = Math.max(0, BigDecimal.valueOf(targetPrice).multiply(BigDecimal.valueOf(100)).intValue());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void bindData(String positionId, Double price, String token, String extraData) {
        long currentTimeMillis = System.currentTimeMillis();
        this.positionId = positionId;
        this.price = price;
        this.token = token;
        this.extraData = extraData;
        // eCPM is set from the bound price before the loader is marked, so anything that reads
        // getEcpm sees the bid price.
        setEcpm(price);
        // markLoading and markLoaded happen in this one call, so the bound data itself counts as
        // the loaded ad. The load time is stamped between them with uptimeMillis, which wall-clock
        // changes do not affect.
        markLoading();
        statistics.setLoadTime(SystemClock.uptimeMillis());
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
        markLoaded();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onReset();

    /**
     * A family enters through its requestBid, which bids in bidding mode and else loads through its reset hook (a
     * platform's own loadAd, as Kuaishou's full-screen video has, is not the family's entry).
     */
    @Override
    public void startRequest() {
        requestBid();
    }

    public void resetState() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Base state is cleared before onReset, so the subclass hook runs on a cleared loader.
        clearState();
        onReset();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
