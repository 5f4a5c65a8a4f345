/*
 * Answers app-info and account queries for the component layer by forwarding to the channel
 * readers, the version utility, the user service and UserSettings. Each user-related call looks up
 * UserService through ServiceLocator and treats a missing service as no user: ids come back null,
 * and nothing is fetched or logged out. The stored boolean in UserSettings records whether the
 * account has been synced. A successful sync sets it to true and clearAccount sets it to false.
 * AppStarter.startApp calls sync only while that flag is false.
 */
package unnamed;

import com.syvetor.basis.componentprovider.IAccountService;
import com.syvetor.basis.componentprovider.IAppInfoService;

/** The app's channel, version and user, and its account's launch count and sync (ComponentManager). */
public class AppInfoService extends BaseApplicationHolder implements IAppInfoService, IAccountService {

    @Override
    public String getChannel() {
        return AppBootstrap.getChannel();
    }

    @Override
    public String getChannelId() {
        // The channel id comes from ChannelReader, whereas getChannel asks AppBootstrap.
        return ChannelReader.getChannel(getApplication());
    }

    @Override
    public String getBusinessChannel() {
        return DeviceChannelChecker.getChannelForBrand(getApplication());
    }

    @Override
    public String getUserId() {
        UserService user = ServiceLocator.get(UserService.class);
        return user == null ? null : user.getUserId();
    }

    @Override
    public int getVersion(String key) {
        // The key argument is not used, so every key yields this app's own version code.
        return AppUtils3.getAppVersionCode(getApplication(), getApplication().getPackageName());
    }

    /** Reads the channel again (a debug build may have changed it). */
    @Override
    public void refresh() {
        // Dropping the cached value makes the next read start afresh, and the call right after
        // fills the cache again.
        ChannelReader.channel = null;
        ChannelReader.getChannel(getApplication());
    }

    @Override
    public void openApp() {
        UserSettings.incrementLaunchCount();
    }

    /** Fetches the signed-in user's information; the account counts as synced once it arrived. */
    @Override
    public void sync() {
        UserService user = ServiceLocator.get(UserService.class);
        if (user != null) {
            // The error callback does nothing, so a failed fetch leaves the flag false and the
            // next start tries sync again.
            user.fetchUserInfo(info -> UserSettings.getInstance().saveStoredBool(true), error -> {
            });
        }
    }

    @Override
    public void clearAccount() {
        UserService user = ServiceLocator.get(UserService.class);
        if (user != null) {
            user.logout();
        }
        // The flag is reset even when no user service exists, so a later start with a user id
        // triggers a fresh sync.
        UserSettings.getInstance().saveStoredBool(false);
    }

    @Override
    public String getOpenId() {
        UserService user = ServiceLocator.get(UserService.class);
        return user == null ? null : user.getProviderId();
    }
}
