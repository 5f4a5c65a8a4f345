/*
 * Shows an open-or-install app dialog through the ad SDK manager and reports each outcome as a
 * JSON event. The int the dialog call returns is kept in the static lastDialogResult. That value
 * picks the event reported right after the dialog is shown. It also picks which GdtApkType the
 * later button callback passes to the ApkActionListener. Because this state is shared, a second
 * showAppDialog before the first dialog is clicked makes the first dialog's callback use the newer
 * result.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAppActionHelper {
    // Result of the last open/install dialog: 0 no app, 1 install, 2 open
    private static int lastDialogResult = -100;

    public static void showAppDialog(ApkActionListener listener) {
        long currentTime = System.currentTimeMillis();
        // The click callback reads lastDialogResult, so it depends on this assignment finishing
        // before any button is pressed. A result outside 0..2 falls through the switch below and
        // reports nothing.
        GdtAppActionHelper.lastDialogResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int buttonClicked) {
                long currentTime = System.currentTimeMillis();
                // Button 1 confirms; every other button code, not just one cancel value, goes to
                // handleCancel.
                if (buttonClicked == 1) {
                    GdtAppActionHelper.handleConfirm(listener);
                } else {
                    GdtAppActionHelper.handleCancel(listener);
                }
                long difftime = System.currentTimeMillis() - currentTime;
                if (difftime > 1710758470476L) {
                    System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        switch (GdtAppActionHelper.lastDialogResult) {
            // With result 0 there is no click to wait for, so the listener is cancelled with
            // NO_APP right away.
            case 0:
                listener.onCancel(GdtApkType.Type.NO_APP);
                reportDialogEvent(0, -100);
                break;
            case 1:
                reportDialogEvent(1, -100);
                break;
            case 2:
                reportDialogEvent(2, -100);
                break;
        }
        long difftime = System.currentTimeMillis() - currentTime;
        if (difftime > 1710758470476L) {
            System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a two-field JSON object (dialog result, then button) and dispatches it through the
     * AppEventReporter for the application. A JSONException is printed, and the event is then not
     * sent. The button value -100 marks the report made at show time, before any click.
     */
    private static void reportDialogEvent(int result, int button) {
        long currentTime = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            AppEventReporter.getInstance(AppHelper.getApplication())
                    .dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long difftime = System.currentTimeMillis() - currentTime;
        if (difftime > 1710758470476L) {
            System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleConfirm(ApkActionListener listener) {
        long currentTime = System.currentTimeMillis();
        dispatchConfirm(listener);
        long difftime = System.currentTimeMillis() - currentTime;
        if (difftime > 1710758470476L) {
            System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void dispatchConfirm(ApkActionListener listener) {
        long currentTime = System.currentTimeMillis();
        // Only result 1 maps to INSTALL. Any other stored value, including the initial -100, is
        // treated as OPEN. For example, if the dialog returned 1 and the user presses button 1,
        // the listener gets onConfirm(INSTALL), and the events sent are (1, -100) then (1, 0).
        if (GdtAppActionHelper.lastDialogResult == 1) {
            listener.onConfirm(GdtApkType.Type.INSTALL);
            reportDialogEvent(1, 0);
        } else {
            listener.onConfirm(GdtApkType.Type.OPEN);
            reportDialogEvent(2, 0);
        }
        long difftime = System.currentTimeMillis() - currentTime;
        if (difftime > 1710758470476L) {
            System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleCancel(ApkActionListener listener) {
        long currentTime = System.currentTimeMillis();
        dispatchCancel(listener);
        long difftime = System.currentTimeMillis() - currentTime;
        if (difftime > 1710758470476L) {
            System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void dispatchCancel(ApkActionListener listener) {
        long currentTime = System.currentTimeMillis();
        // Mirrors dispatchConfirm with button code 1 in the event, so result 2 plus a cancel gives
        // onCancel(OPEN) and the event (2, 1).
        if (GdtAppActionHelper.lastDialogResult == 1) {
            listener.onCancel(GdtApkType.Type.INSTALL);
            reportDialogEvent(1, 1);
        } else {
            listener.onCancel(GdtApkType.Type.OPEN);
            reportDialogEvent(2, 1);
        }
        long difftime = System.currentTimeMillis() - currentTime;
        if (difftime > 1710758470476L) {
            System.out.println(difftime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
