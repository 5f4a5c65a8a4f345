/*
 * Implements GameAccountLoginCallback with handlers that take no action on any login event. Each
 * one only records a start time, compares the elapsed milliseconds with a fixed threshold, and
 * prints the elapsed time plus a decoded text when the threshold is exceeded. No state is kept
 * between calls, so the callbacks may arrive in any order and from any thread.
 */
package unnamed;

import com.talratra.guang.pack.bean.GameAccountLoginResponse;

/**
 * 游戏账户登录回调的空实现
 */
public class LoginCallbackLogger implements GameAccountLoginCallback {

    @Override
    public void onLoginSuccess(GameAccountLoginResponse response) {
        // The start time is read just before the comparison, so the measured span covers only the
        // gap between two clock reads.
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758469941L) {
            // Output goes to standard output, not to the Android log.
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginError(String error) {
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758469941L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginStarted() {
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758469941L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginCancelled() {
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758469941L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoginTimeout() {
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758469941L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLogout() {
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758469941L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
