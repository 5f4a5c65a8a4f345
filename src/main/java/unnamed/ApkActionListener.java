package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/** Hears the user's answer to GDT's open-or-install-app dialog. */
public interface ApkActionListener {

    void onConfirm(GdtApkType.Type type);

    void onCancel(GdtApkType.Type type);
}
