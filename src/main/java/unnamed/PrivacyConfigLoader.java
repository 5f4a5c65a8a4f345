/*
 * Picks a privacy policy text for a category name and saves it to MMKV storage. The call returns
 * at once, and the work runs later on a background thread. It does nothing when
 * PrivacyPolicyManager reports a logout or the name is empty. The background task reads a JSON
 * array from an asset into PrivacyConfigBean objects and takes the first bean whose categoryIn
 * equals the name. It formats a template with that bean's categoryOut and content and stores the
 * result under a fixed key. Parse or storage errors are printed and leave the stored value
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {
    //隐私配置的加载器
    //载入隐私配置文件，解析一下
    public static void loadPrivacyConfig(String name) {
        long startTime = System.currentTimeMillis(); //获取开始时间
        // Both exits happen before any thread work, so nothing is read or stored.
        if (PrivacyPolicyManager.getInstance().isLoggedOut() || TextUtils.isEmpty(name)) {
            long endTime = System.currentTimeMillis(); //获取结束时间
            long costTime = endTime - startTime;
            if(costTime > 1710758470310L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
            }
            return;
        }

        BackgroundExecutor.runInBackground(() -> {
            long startTime2 = System.currentTimeMillis(); //获取开始时间
            // Returns null when the asset can't be read, and then the task only runs its timing
            // check.
            String privacyConfig = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{} , new byte[]{}));
            if (privacyConfig != null) {
                try {
                    List<PrivacyConfigBean> beanArrayList = JSON.parseArray(privacyConfig, PrivacyConfigBean.class);
                    // Null entries in the array are skipped instead of failing the loop.
                    for (PrivacyConfigBean configBean : beanArrayList) {
                        if (configBean == null) {
                            continue;
                        }
                        // The comparison is exact and case-sensitive, and the break means only the
                        // first matching entry is used.
                        if (name.equals(configBean.categoryIn)) {
                            String template = StringDecoder.decode(new byte[]{} , new byte[]{});
                            // categoryOut fills the first placeholder of the template and content
                            // the second.
                            String privacyPolicyText = String.format(template, configBean.categoryOut, configBean.content);
                            MmkvFactory.openMmkv(StringDecoder.decode(new byte[]{} , new byte[]{})).encode(StringDecoder.decode(new byte[]{} , new byte[]{}), privacyPolicyText);
                            break;
                        }
                    }
                } catch (Exception e){
                    // Any exception, whether from a parse failure or a format mismatch, is only
                    // printed, so the caller never learns that nothing was saved.
                    e.printStackTrace();
                }
            }
            long endTime2 = System.currentTimeMillis(); //获取结束时间
            long costTime2 = endTime2 - startTime2;
            if(costTime2 > 1710758470310L) {
                System.out.println(costTime2 + StringDecoder.decode(new byte[]{} , new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis(); //获取结束时间
        long costTime = endTime - startTime;
        if(costTime > 1710758470310L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }
}
