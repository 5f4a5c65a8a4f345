/*
 * Builds one ReflectTarget and hands it to PlatformManager.registerEntry when androidx App Startup
 * runs this initializer. The entry pairs AdSdkInit as paramType with AdLoadCoordinator as
 * ownerClass. The method then reports true.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdLoadCoordinator;
import unnamed.AdSdkInit;
import unnamed.PlatformManager;
import unnamed.ReflectTarget;

/** Registers the Baidu platform (AdSdkInit) and its loader factory, as the other sources' initializers do. */
public class BaiduSourceInitializer implements Initializer<Boolean> {

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        ReflectTarget platformEntry = new ReflectTarget();
        platformEntry.paramType = AdSdkInit.class;
        platformEntry.ownerClass = AdLoadCoordinator.class;
        // The Csj and Gdt initializers set this same index value.
        platformEntry.index = 30002;
        PlatformManager.registerEntry(platformEntry);
        return true;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list lets App Startup run this initializer without ordering it after any other.
        return Collections.emptyList();
    }
}
