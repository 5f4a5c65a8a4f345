/*
 * Registers one ad-source entry with PlatformManager when androidx.startup runs this initializer.
 * create calls createSource, which builds a ReflectTarget through newAdSourceInfo and passes it to
 * PlatformManager.registerEntry, then reports true. dependencies returns an empty list, so this
 * initializer has no prerequisites.
 */
package com.talratra.guang.adsource.sigmobsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.ReflectTarget;
import unnamed.PlatformManager;
import unnamed.StringDecoder;
import unnamed.TimedAdLoaderFactory;
import unnamed.WindAdProvider;

public class SigmobSourceInitializer implements Initializer {

    /**
     * A new ReflectTarget is built on every call and pairs WindAdProvider as paramType with
     * TimedAdLoaderFactory as ownerClass; label and methodName are decoded strings and index is
     * 30002, the same index the Kuaishou entry uses.
     */
    private ReflectTarget newAdSourceInfo() {
        long startTime = System.currentTimeMillis();
        ReflectTarget platformEntry = new ReflectTarget();
        platformEntry.label = StringDecoder.decodeString(new byte[]{}, new byte[]{});
        platformEntry.paramType = WindAdProvider.class;
        platformEntry.ownerClass = TimedAdLoaderFactory.class;
        platformEntry.index = 30002;
        platformEntry.methodName = StringDecoder.decodeString(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470540L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return platformEntry;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // The Boolean from createSource is the initializer's result value, true whenever
        // registration returns normally.
        long startTime = System.currentTimeMillis();
        Boolean createSourceResult = createSource(context);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470540L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return createSourceResult;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        List<Class<? extends Initializer<?>>> result = Collections.emptyList();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470540L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @NonNull
    public Boolean createSource(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Every call registers a fresh entry, so invoking createSource outside create hands
        // PlatformManager a second one; duplicate handling is left to registerEntry.
        PlatformManager.registerEntry(newAdSourceInfo());
        Boolean result = true;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758470540L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
