/*
 * Ties crash reporting to a switch stored in the default shared preferences. initialize stores the
 * context, listens for preference changes and, if the switch reads true, sets up the shared
 * CrashHandler instance. That setup gives the handler an upload Uri, an interaction mode and
 * extras, then installs it and starts its report thread. Later changes to the same switch either
 * repeat the setup or restore the default handler. initialize must run before anything that uses
 * appContext or preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReporter implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String reportTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String enabledPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String reportPathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String reportSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String interactionModeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String appKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String sendPolicyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String userDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String crashHandlerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String reportExtrasKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private Context appContext = null;
	public SharedPreferences preferences = null;

	/**
	 * The singleton gets its Uri, mode and extras before install and startReportThread, so
	 * reporting starts with this setup already in place. appContext must already be set by
	 * initialize.
	 */
	private void initCrashReport() {
		LogUtils.logInfo(reportTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.setUploadUri(getReportUri());
		crashHandler.setInteractionMode(getInteractionMode());
		crashHandler.setExtras(getReportExtras());
		crashHandler.install(this.appContext.getApplicationContext());
		crashHandler.startReportThread();
    }

	public String getReportPath() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
	
	/**
	 * These are overridable hooks. By default they give notification mode, empty extras and a
	 * fixed decoded path.
	 */
	public ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
    }
	
	public Bundle getReportExtras() {
		return new Bundle();
    }
	
	public void initialize(Context context) {
		this.appContext = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		this.preferences.registerOnSharedPreferenceChangeListener(this);
		
		// A missing key counts as enabled. If the read throws, for example because a non-boolean
		// is stored under the key, enabled stays false and setup is skipped.
		boolean enabled = false;
		try {
			enabled = this.preferences.getBoolean(enabledPrefKey, true);
		} catch(Exception e) {
			
		}
		if(enabled) {
			initCrashReport();
		} else {
			LogUtils.logInfo(reportTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The Uri is getReportPath placed between two decoded pieces, so a subclass that overrides
	 * getReportPath changes where reports are uploaded.
	 */
	public Uri getReportUri() {
		return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getReportPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	    // Only this switch changes reporting at runtime; other keys are ignored. The same default
	    // and exception rule as in initialize applies here.
	    if(enabledPrefKey.equals(key)) {
			Boolean enabled = false;
			try {
				enabled = this.preferences.getBoolean(enabledPrefKey, true);
			} catch(Exception e) {
				
			}
			if(enabled) {
				initCrashReport();
			} else {
				CrashHandler crashHandler = CrashHandler.getInstance();
				crashHandler.restoreDefaultHandler();
			}
		}
	}
}
