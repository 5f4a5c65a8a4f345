/*
 * Checks a package file against expected values that come from the listener. When an expected hash
 * is given, it compares a hex digest of the file; otherwise it compares the archive's version
 * code. prepare and execute run the same check. prepare deletes the file and rethrows on a
 * mismatch, while execute reports the outcome as a boolean.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ApkVerifier extends FileBackedTask {

    private void checkVersionCode() {

        PackageManager packageManager = ActivityStack.getInstance().getAppContext().getPackageManager();
        // Reads the version code straight from the archive file, without installing the package.
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0x00000001);
        int versionCode = packageArchiveInfo.versionCode;
        int updateVersionCode = listener.getVersionCode();
        if (versionCode != updateVersionCode) {
            throw new IllegalStateException(String.format("The version code not matched between apk and update entity. apk is %s but update is %s",
                    versionCode, updateVersionCode));
        }
    }

    private void checkMd5() throws Exception {

        String computeMd5 = computeMd5(file);
        // The comparison ignores case, so an expected lowercase hash still matches the upper-case
        // hex that toHex produces.
        if (!listener.getMd5().equalsIgnoreCase(computeMd5)) {
            throw new RuntimeException(String.format("The md5 not matched between apk and update entity. apk is %s but update is %s", computeMd5, listener.getMd5()));
        }
    }

    /**
     * Streams the file in 8192-byte chunks, so the whole package is never held in memory. Any
     * failure is printed and yields an empty string, which checkMd5 then reports as a mismatch,
     * because it only runs when the expected value is non-empty.
     */
    private String computeMd5(File file) throws IOException {

        String name = "";

        FileInputStream fis = null;
        try {

            MessageDigest digest = MessageDigest.getInstance(name);
            fis = new FileInputStream(file);
            int n = 0;
            byte[] buffer = new byte[8192];

            while ((n = fis.read(buffer)) != -1) {

                digest.update(buffer, 0, n);
            }
            byte[] digestBytes = digest.digest();

            String returnStr = toHex(digestBytes);
            return returnStr;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The close in finally runs on both the success path and the failure path; an
            // IOException from close propagates to the caller.
            if (fis != null) {
                fis.close();
            }

        }
        return "";
    }

    private void verifyPackage() throws Exception {

        if (!TextUtils.isEmpty(listener.getMd5())) {
            checkMd5();
        } else {
            checkVersionCode();
        }
    }

    /**
     * Each byte becomes two hex digits. For example, byte -1 is shifted to 255 and gives ff, and
     * byte 10 gives a, which is padded to 0a. Upper-casing then yields FF0A.
     */
    private String toHex(byte[] digest) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            int v = digest[i];
            if (v < 0) {
                v += 256;
            }
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase();
    }

    @Override
    public void prepare() throws Exception {

        try {
            verifyPackage();
        } catch (Exception e) {
            // The file is removed before the original exception is rethrown unchanged.
            file.delete();
            throw e;
        }
    }

    @Override
    public boolean execute() {

        try {
            verifyPackage();
        } catch (Exception e) {

            return false;
        }
        return true;
    }

}
