/*
 * Forwards OkHttp call lifecycle events to TimerRegistry, keyed by the request URL. get() returns
 * a factory that builds a new listener for each call, so the url field belongs to one call.
 * callStart records the URL. Most other callbacks pass that stored string, not the Call, to one
 * TimerRegistry method per event. connectFailed, connectionAcquired and connectionReleased only
 * call the superclass.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkEventListener extends EventListener {
    /**
     * Set in callStart and read by most later callbacks; it is null for any callback that runs
     * before callStart.
     */
    private String url;

    /**
     * Register the returned factory with OkHttpClient.Builder.eventListenerFactory. Each create
     * call makes a new instance, because a shared one would let one call's callStart overwrite
     * another call's url.
     */
    public static Factory get(){
        long ts = System.currentTimeMillis();
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                long ts = System.currentTimeMillis();
                EventListener listener = new NetworkEventListener();
                long delay = System.currentTimeMillis() - ts;
                if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ));
                return listener;
            }
        };
        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
        return factory;
    }

    /**
     * OkHttp ends a call with either callEnd or callFailed, so reportTimer and lapTimer are not
     * both reached for one call.
     */
    @Override
    public void callEnd(Call call) {
        long ts = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.reportTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Failure can happen at any stage, even before DNS, so lapTimer may follow any earlier subset
     * of the other TimerRegistry calls for this url.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long ts = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.lapTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * For a new HTTPS request with a body, the TimerRegistry calls follow OkHttp's event order:
     * clearTimer, flushTimer, resumeTimer, resetTimer, enableTimer, markTimerStart, haltTimer,
     * disableTimer, markTimerEnd, pauseTimer, finishTimer, accumulateTimer, startTimer, stopTimer,
     * tickTimer, then reportTimer.
     */
    @Override
    public void callStart(Call call) {
        long ts = System.currentTimeMillis();
        super.callStart(call);
        // The full URL string, query included, becomes the key. Two calls to the same URL
        // therefore share a key in TimerRegistry even though their listeners are separate.
        url = call.request().url().toString();
        TimerRegistry.clearTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * When TLS is used, OkHttp calls connectEnd after secureConnectEnd, so haltTimer follows
     * markTimerStart.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long ts = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.haltTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * A failed attempt passes nothing to TimerRegistry. If OkHttp retries another route,
     * connectStart fires again and resetTimer runs a second time for the same url.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long ts = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Connect events fire only when a new connection is opened. A call that reuses a pooled
     * connection skips the DNS, connect and secure-connect events, so their TimerRegistry methods
     * are not reached for it.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long ts = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.resetTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Acquiring a connection, pooled or new, leaves TimerRegistry untouched.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long ts = System.currentTimeMillis();
        super.connectionAcquired(call, connection);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Releasing the connection likewise reports nothing.
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {
        long ts = System.currentTimeMillis();
        super.connectionReleased(call, connection);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Keyed by url, not by domainName; several resolved addresses still give one resumeTimer call.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long ts = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.resumeTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Paired with dnsEnd: flushTimer here, resumeTimer there, both on the stored url.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long ts = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.flushTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * byteCount is not passed on, so TimerRegistry receives no size information.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long ts = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.finishTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Body events fire only when the request has a body, so for a GET neither pauseTimer nor
     * finishTimer runs.
     */
    @Override
    public void requestBodyStart(Call call) {
        long ts = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.pauseTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Follows disableTimer from requestHeadersStart for the same url.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long ts = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markTimerEnd(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Header events fire for every request that is sent, body or not.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long ts = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.disableTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * The response byteCount is likewise dropped; tickTimer gets only the url.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long ts = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.tickTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * stopTimer runs only after responseHeadersEnd has called startTimer for this url.
     */
    @Override
    public void responseBodyStart(Call call) {
        long ts = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.stopTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Runs between accumulateTimer and stopTimer in normal event order.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long ts = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.startTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * The first response-side event, so accumulateTimer precedes the other response calls.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long ts = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.accumulateTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Reached only after a successful TLS handshake; the handshake details are not forwarded.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long ts = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markTimerStart(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Fires only for HTTPS on a new connection, so plain HTTP never reaches enableTimer or
     * markTimerStart.
     */
    @Override
    public void secureConnectStart(Call call) {
        long ts = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.enableTimer(url);

        long delay = System.currentTimeMillis() - ts;
        if(delay > 1710758470691L)System.out.println(delay + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ));
    }
}
