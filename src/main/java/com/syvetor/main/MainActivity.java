package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.jieya.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityCallback;
import unnamed.UpdateRequest;
import unnamed.HttpStackImpl;
import unnamed.DebugMenuLauncher;
import unnamed.Flags;
import unnamed.PendingUrlEvent;
import unnamed.PermissionCallback;
import unnamed.ResultCallback9;
import unnamed.RouteTarget;
import unnamed.UpdateConfig;
import unnamed.UpdateParser;
import unnamed.UserService;

/**
 * The launcher screen of the main framework: it hands the main business service (JYMainBusinessService) its intent
 * and readiness, runs its login check and permission request, and shows the page its routes give in the container.
 * A debug build (Flags.isDebugMode) opens the debug panel, with the main service's debug model among its pages.
 */
public class MainActivity extends AppCompatActivity {

    private final ActivityCallback urlHandler = new ActivityCallback(this);

    private IMainBusinessService main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = ComponentManager.Companion.getInstance().getMainBusinessService();
        if (main == null) {
            return;
        }
        main.onActivityCreated(this, savedInstanceState);
        main.setupStatusBar(this);
        main.onActivityIntent(this, getIntent());
        ResultCallback9<Boolean> loginCheck = main.createLoginCheck();
        if (loginCheck != null) {
            UserService user = ComponentManager.Companion.getInstance().getUserService();
            loginCheck.onResult(user != null && user.isLoggedIn());
        }
        main.requestPermissions(new PermissionCallback() {
            @Override
            public void onNeedPermission() {
            }

            @Override
            public void onPermissionGranted() {
                handleResult(main.getLaunchPath());
            }

            @Override
            public void onPermissionDenied() {
                handleResult(main.getLaunchPath());
            }
        });
        EventBus.getDefault().register(this);
        main.onActivityReady(this);
        // the update check: the backend's version answer; a newer version is offered in the update dialog
        UpdateConfig.getInstance().setCheckUrl(System.getProperty(HttpStackImpl.HOST_PROPERTY, "") + "/update").setUpdateParser(new UpdateParser());
        UpdateRequest.createDefault().execute();
        if (Flags.isDebugMode) {
            DebugMenuLauncher.showDebugMenu(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (main != null) {
            main.onActivityIntent(this, intent);
            main.onActivityReady(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (main != null) {
            main.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(sticky = true)
    public void onPendingUrl(PendingUrlEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        urlHandler.invoke(event.url);
    }

    /** Opens a route or page URL in the container, where the main business service allows it. */
    public void handleResult(String url) {
        if (main == null || url == null || url.isEmpty() || !main.isRouteAllowed(url)) {
            return;
        }
        main.routeToFragment(this, new RouteTarget(url, url), fragment ->
                getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss());
    }

    @Override
    protected void onDestroy() {
        if (main != null) {
            EventBus.getDefault().unregister(this);
            main.releaseResources(this);
            main.onActivityDestroyed(this);
        }
        super.onDestroy();
    }
}
