package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements ResultCallback11<T> {

    private final ResultCallback11<T> real;

    private final AtomicBoolean callBacked;

    public OnceCallback(ResultCallback11<T> real) {
        this.real = real;
        this.callBacked = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T t) {
        long t0 = System.currentTimeMillis();
        if (callBacked.compareAndSet(false, true)) {
            if (real != null) {
                real.onResult(t);
            }
        }
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470223L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
