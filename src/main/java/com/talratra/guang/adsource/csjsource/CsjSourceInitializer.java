/*
 * Registers one ReflectTarget with PlatformManager when androidx App Startup calls create. The
 * entry pairs AdSdkInitializer as paramType with CsjAdLoaderFactory as ownerClass. It returns true
 * and does nothing else with the context.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.CsjAdLoaderFactory;
import unnamed.AdSdkInitializer;
import unnamed.PlatformManager;
import unnamed.ReflectTarget;

/** Registers the Csj platform (AdSdkInitializer) and its loader factory, as the other sources' initializers do. */
public class CsjSourceInitializer implements Initializer<Boolean> {

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        ReflectTarget platformEntry = new ReflectTarget();
        platformEntry.paramType = AdSdkInitializer.class;
        platformEntry.ownerClass = CsjAdLoaderFactory.class;
        // The Baidu and Gdt initializers use this same index.
        platformEntry.index = 30002;
        PlatformManager.registerEntry(platformEntry);
        return true;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No dependencies, so App Startup may run this initializer in any order relative to the
        // others.
        return Collections.emptyList();
    }
}
