/*
 * Implements LoadableComponent with fixed answers: it reports itself initialised, never compatible
 * and never restricted. Loading does nothing, and the label is a decoded constant. Each method
 * times its own body and prints the duration when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

// 返回默认值的实现
public class StubFeatureSwitch extends LoadableComponent {

    @Override
    public boolean isInitialized() {
        long startTime = System.currentTimeMillis();

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758470190L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // True on every call, so callers see this component as ready without performLoad having
        // run.
        return true;
    }

    @Override
    public boolean isCompatible(int minimumVersion) {
        long startTime = System.currentTimeMillis();

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758470190L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // False for any minimumVersion.
        return false;
    }

    @Override
    public void performLoad(Context context, AdSdkConfig adConfig2) {
        // Loading does nothing; context and adConfig2 are not read.
        long startTime = System.currentTimeMillis();

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758470190L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String resolveLabel() {
        long startTime = System.currentTimeMillis();
        // The label comes from StringDecoder rather than any loaded state.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758470190L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public boolean isRestricted(int level) {
        long startTime = System.currentTimeMillis();

        // 计算性能指标
        long duration = System.currentTimeMillis() - startTime;
        boolean flag = duration > 1710758470190L;
        if (flag) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // False for any level.
        return false;
    }
}
