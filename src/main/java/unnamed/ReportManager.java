/*
 * Singleton that turns a value arriving from elsewhere into an ad load and a reported ad result,
 * then publishes the outcome. processPendingDelay first checks canReport. It then either uses a
 * value that onDelayReceived already stored, or starts a 5 s timer during which onDelayReceived
 * acts on an arriving value directly. requestWithDelay loads an ad component, and its failure
 * callback sends that component's ad info as JSON through SignedRequestClient. Outcomes end in
 * notifyResult or resetAndNotify, which post a sticky EventBus event and call the result provider.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReportManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ReportManager instance;
    public static final long NO_DELAY = -1;

    /**
     * 0 means nothing has arrived yet, and NO_DELAY means give up. Any other value becomes the ad
     * id of the next request.
     */
    private final AtomicLong pendingDelay = new AtomicLong(0);
    /**
     * True only from the moment processPendingDelay starts the timer until the timer fires or
     * onDelayReceived consumes a value.
     */
    private AtomicBoolean waitingForDelay = new AtomicBoolean(false);
    private Disposable timerDisposable;
    public AdComponent request;
    /**
     * Null until the first canReport call, then fixed for the life of the singleton, so later
     * settings changes are not seen.
     */
    private Boolean cachedCanReport;

    private ReportManager() {
    }

    private void onReportError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyResult(true, false);
    }

    /**
     * Runs on an io thread 5 s after waiting began, unless cancelTimer disposed the timer first.
     * Clearing the flag means a later onDelayReceived only stores its value.
     */
    private void onDelayElapsed(Long aLong) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        waitingForDelay.set(false);
        resetAndNotify();
    }

    private void postStatus(boolean showAd) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String statusMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + showAd;
        ComponentManager.Companion.getInstance().getResultProvider().onStatusChanged();
        // Because the event is sticky, a subscriber that registers later still receives the latest
        // showAd value.
        EventBus.getDefault().postSticky(new MainThreadSubscriberF(showAd));
    }

    private void onReportSuccess(AdInfoReport adInfoReport, JSONObject responseObject) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        UserSettings.getInstance().setSavedBool(true);
        // The ecpm is stored as its String.valueOf text, so 2.5 becomes "2.5".
        UserSettings.getInstance().saveStringPref(String.valueOf(adInfoReport.getEcpm()));
        notifyResult(true, true);
    }

    public static void forwardReport(ReportManager reportManager, AdInfoReport adInfoReport) {
        reportManager.sendReport(adInfoReport);
    }

    /**
     * Destroys the previous component so that request refers only to the newest load.
     */
    private void cancelRequest() {
        if (request != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            request.destroy();
            request = null;
        }
    }

    private void resetAndNotify() {
        postStatus(false);
        ComponentManager.Companion.getInstance().getResultProvider().onReset();
    }

    /**
     * Four fields of the report go into the JSON body. A NaN or infinite ecpm makes JSONObject.put
     * throw, which lands in the catch and reports (true, false) without any network call.
     */
    private void sendReport(AdInfoReport adInfoReport) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoReport.getReportId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoReport.getEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoReport.getSourceName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoReport.getPlacementId());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String requestMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString();
            // Both callbacks end in notifyResult, so reaching the server or failing differs only
            // in the second flag.
            SignedRequestClient.getInstance().postWithTimeout(jsonObject, (response -> onReportSuccess(adInfoReport, response)), (VolleyError error) -> onReportError(error));
        } catch (Exception err) {
            err.printStackTrace();
            notifyResult(true, false);
        }
    }

    public static void forwardStatus(ReportManager reportManager, boolean b, boolean b1) {
        reportManager.notifyResult(b, b1);
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }


    private void startDelayTimer() {
        // One-shot 5000 ms timer that only triggers onDelayElapsed. The disposable is kept so
        // onDelayReceived can cancel it.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).
                        subscribe((delay) -> onDelayElapsed(delay));
    }


    /**
     * The value becomes the ad id text, so 12345 becomes "12345". A debug local report replaces
     * the load entirely.
     */
    private void requestWithDelay(long delayValue) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (tryLocalReport()) {
            return;
        }

        cancelRequest();
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.setContext(AppHelper.getApplication());
        requestBuilder.setAdId(String.valueOf(delayValue));

        request = ComponentManager.Companion.getInstance().getAdProvider().createAdComponent(requestBuilder);
        // The callback is set before load, so no result is missed.
        request.setCallback(new AdCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // A successful load is reported as shown with no receive flag. Only the failure
                // path below sends a report to the server.
                forwardStatus(ReportManager.this, true, false);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (request == null) {
                    forwardStatus(ReportManager.this, true, false);
                    return;
                }
                AdInfoReport adInfoReport = request.getAdInfoReport();
                if (adInfoReport == null) {
                    forwardStatus(ReportManager.this, true, false);
                    return;
                }
                forwardReport(ReportManager.this, adInfoReport);
            }
        });

        request.load();
    }

    /**
     * The sticky event carries shouldReceive, not showAd, while onResult receives both flags.
     */
    private void notifyResult(boolean showAd, boolean shouldReceive) {
        postStatus(shouldReceive);
        ComponentManager.Companion.getInstance().getResultProvider().onResult(showAd, shouldReceive);
    }

    /**
     * Returns true only when it has taken over the request. That needs debug mode, and an edited
     * value that is non-empty, differs from a fixed string and parses as a double: "2.5" becomes
     * an ecpm of 2.5 on a reward-video report. In every other case the normal ad load runs.
     */
    private boolean tryLocalReport() {
        if (!Flags.isDebugMode) {
            return false;
        }
        String reward = InformationEdit.getEditedValue();
        if (TextUtils.isEmpty(reward) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reward)) {
            return false;
        }
        AdInfoReport localReport = new AdInfoReport();
        localReport.setSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        localReport.setPlacementId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        localReport.setSourceType(AInfoAdSourceType.REWARD_VIDEO);
        localReport.setSourceName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            localReport.setEcpm(Double.parseDouble(reward));
        } catch (NumberFormatException err) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        sendReport(localReport);
        return true;
    }


    public void onDelayReceived(long l) {
        // While waiting, the value is used at once and the timer is stopped before it can reset.
        // Otherwise the value is kept for processPendingDelay.
        if (this.waitingForDelay.get()) {
            waitingForDelay.set(false);
            cancelTimer();
            if (l != NO_DELAY) {
                requestWithDelay(l);
            } else {
                notifyResult(false, false);
            }
        } else {
            pendingDelay.set(l);
        }
    }

    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }


    /**
     * The checks run in this order: a privacy dialog that cannot be shown gives false, needing a
     * refresh gives true, a stored id or given consent gives false, and anything else gives true.
     */
    public boolean canReport() {
        if (cachedCanReport == null) {
            if (!UserSettings.getInstance().canShowPrivacyDialog()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedCanReport = false;
            } else if (UserSettings.getInstance().needsRefresh()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedCanReport = true;
            } else if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserService().getStoredId()) || UserSettings.getInstance().isPrivacyConsented()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedCanReport = false;
            } else {
                cachedCanReport = true;
            }
        }
        return cachedCanReport;
    }

    /**
     * pendingDelay is read but never reset. A value of 0 starts the wait, NO_DELAY or a failed
     * canReport reports (false, false), and any other value requests at once.
     */
    public void processPendingDelay() {
        if (canReport()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String pendingMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingDelay.get();
            long pendingValue = pendingDelay.get();
            if (pendingValue == 0) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                waitingForDelay.set(true);
                startDelayTimer();
            } else if (pendingValue == NO_DELAY) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                waitingForDelay.set(false);
                notifyResult(false, false);
            } else {
                waitingForDelay.set(false);
                requestWithDelay(pendingValue);
            }
        } else {
            waitingForDelay.set(false);
            notifyResult(false, false);
        }
    }

}
