/*
 * Keeps a list of package names saved in a PreferenceStore as one separator-joined string, which
 * is read back and split when the singleton is built. findInstalledPackage walks that list in
 * stored order and returns the first name installed on the device. updatePackageNames always
 * replaces the in-memory list with the caller's. It rewrites the store only when the new names
 * differ from the old ones, ignoring order, and reports whether it did.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ConfigListCache {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile ConfigListCache instance;

    // 一个新的配置文件
    private PreferenceStore store;

    /**
     * Stays null when nothing was stored; otherwise it is the fixed-size list backed by the split
     * array.
     */
    private List<String> packageNames;

    public ConfigListCache() {
        store = new PreferenceStore(
                AppBootstrap.getAppContext(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        String pkgStr = store.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A missing or empty stored string leaves packageNames null, which both methods below
        // treat as an empty list.
        if (!TextUtils.isEmpty(pkgStr)) {
            packageNames = Arrays.asList(pkgStr.split(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
    }

    public static ConfigListCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (ConfigListCache.class) {
                    if (instance == null) {
                        instance = new ConfigListCache();
                    }
                }
            } catch (RuntimeException | Error e) {
                long endTime1 = System.currentTimeMillis();
                long elapsedTime1 = endTime1 - startTime;
                if(elapsedTime1 > 1710758470242L) {
                    System.out.println(elapsedTime1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                // The failure is rethrown after the timing print, so instance stays null and the
                // next call runs the constructor again.
                throw e;
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470242L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    public String findInstalledPackage() {
        long startTime = System.currentTimeMillis();
        // A null or empty list returns null at once, without querying installed packages.
        if (packageNames != null && packageNames.size() > 0) {
            // 遍历上一次解析的包名集合
            for (String packageName : packageNames) {
                // 去检测这个包名在没在本地安装
                if (AppUtils2.isPackageInstalled(AppBootstrap.getAppContext(), packageName)) {
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if(elapsedTime > 1710758470242L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    // The first installed name in stored order wins; for example, stored [x, y]
                    // with both installed returns x.
                    return packageName;
                }
            }
            long endTime1 = System.currentTimeMillis();
            long elapsedTime1 = endTime1 - startTime;
            if(elapsedTime1 > 1710758470242L) {
                System.out.println(elapsedTime1 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        long endTime2 = System.currentTimeMillis();
        long elapsedTime2 = endTime2 - startTime;
        if(elapsedTime2 > 1710758470242L) {
            System.out.println(elapsedTime2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    public boolean updatePackageNames(List<String> newPackageNames) {
        long startTime = System.currentTimeMillis();
        // 判断新的包名的集合数据是否和 之前保存的一样
        boolean isSame = true;
        // A null list counts as size 0, so a null list and an empty list compare as the same and
        // nothing is written.
        int size1 = packageNames != null ? packageNames.size() : 0;
        int size2 = newPackageNames != null ? newPackageNames.size() : 0;
        if (size1 != size2) {
            // 长度不一样，肯定有差异
            isSame = false;
        } else {
            // 长度一致
            if (size1 > 0) {
                // 长度大于0，我们就需要对比内容了
                // 有可能 以前是 com.xiaomi, com.baidu , 而现在是 com.baidu, com.xiaomi
                for (String packageName : packageNames) {
                    // With equal sizes, finding every old name in the new list counts as same: old
                    // [a, b] and new [b, a] give isSame true and no write.
                    boolean isContain = false;
                    for (String newPackageName : newPackageNames) {
                        if (newPackageName.equals(packageName)) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        isSame = false;
                        break;
                    }
                }
            }
        }
        // 我们现在以后的包名集合是 上一次解析得出来的结果
        this.packageNames = newPackageNames;
        // The list was just assigned even when unchanged, so the caller's list object is what
        // later lookups iterate. The store is rewritten only on a difference.
        if (!isSame) {
            // The separator goes only between names, so [a, b] becomes a, separator, b. A null
            // list writes an empty string, which the constructor later reads back as no list.
            StringBuffer pkg_buffer = new StringBuffer();
            if (newPackageNames != null) {
                for (String pkg : newPackageNames) {
                    //判断写入的包名分割
                    if (pkg_buffer.length() > 0) {
                        pkg_buffer.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    pkg_buffer.append(pkg);
                }
            }
            store.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), pkg_buffer.toString());
        }
        // True means the stored value was rewritten.
        boolean returnValue = !isSame;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if(elapsedTime > 1710758470242L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

}
