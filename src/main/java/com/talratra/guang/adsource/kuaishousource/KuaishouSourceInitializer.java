/*
 * Registers one ad-source entry with PlatformManager when androidx.startup runs this initializer.
 * create calls createSource, which builds a ReflectTarget through newAdSourceInfo and hands it to
 * PlatformManager.registerEntry, then reports true. dependencies returns an empty list, so no
 * other initializer has to run first.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.KuaishouAdLoaderFactory;
import unnamed.KuaishouAdInitializer;
import unnamed.ReflectTarget;
import unnamed.PlatformManager;
import unnamed.StringDecoder;

public class KuaishouSourceInitializer implements Initializer {

    /**
     * A new ReflectTarget is built on every call and pairs KuaishouAdInitializer as paramType with
     * KuaishouAdLoaderFactory as ownerClass; label and methodName are decoded strings and index is
     * fixed at 30002.
     */
    private ReflectTarget newAdSourceInfo() {
        long startTime = System.currentTimeMillis();
        ReflectTarget platformEntry = new ReflectTarget();
        platformEntry.label = StringDecoder.decodeString(new byte[]{}, new byte[]{});
        platformEntry.paramType = KuaishouAdInitializer.class;
        platformEntry.ownerClass = KuaishouAdLoaderFactory.class;
        platformEntry.index = 30002;
        platformEntry.methodName = StringDecoder.decodeString(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758469881L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return platformEntry;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        // The Boolean from createSource becomes this initializer's result, and it is true whenever
        // registration returns normally.
        long startTime = System.currentTimeMillis();
        Boolean createSourceResult = createSource(context);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758469881L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return createSourceResult;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list declares no prerequisite initializers.
        long startTime = System.currentTimeMillis();
        List<Class<? extends Initializer<?>>> result = Collections.emptyList();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758469881L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    public Boolean createSource(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Each call registers a fresh entry, so calling createSource directly as well as through
        // create passes PlatformManager a second entry; how duplicates are treated is up to
        // registerEntry.
        PlatformManager.registerEntry(newAdSourceInfo());
        Boolean result = true;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1710758469881L) {
            System.out.println(cost + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
