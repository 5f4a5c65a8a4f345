/*
 * Registers one ReflectTarget with PlatformManager when androidx App Startup calls create. The
 * entry pairs GdtAdapter as paramType with DefaultAdLoaderProvider as ownerClass. The context
 * argument is not used.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.DefaultAdLoaderProvider;
import unnamed.GdtAdapter;
import unnamed.PlatformManager;
import unnamed.ReflectTarget;

/** Registers the Gdt platform (GdtAdapter) and its loader factory, as the other sources' initializers do. */
public class GdtSourceInitializer implements Initializer<Boolean> {

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        ReflectTarget platformEntry = new ReflectTarget();
        platformEntry.paramType = GdtAdapter.class;
        platformEntry.ownerClass = DefaultAdLoaderProvider.class;
        // The Baidu and Csj initializers set this same index value.
        platformEntry.index = 30002;
        PlatformManager.registerEntry(platformEntry);
        return true;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Returning an empty list means App Startup needs no other initializer to run before this
        // one.
        return Collections.emptyList();
    }
}
