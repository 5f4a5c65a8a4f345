/*
 * Tracks which created activities match named groups of class-name keywords, and holds small
 * pieces of shared state for other code to query. Callers register keyword lists under a key with
 * putFilters. Each created activity whose local class name contains a keyword marks that key as
 * matched, and removeMatchedKey drops a matched key together with its list. updateSize flags two
 * equal nonzero sizes in a row, isSameSize reports the flag, and any destroyed activity clears it.
 * isDuplicateValue remembers nonempty values per key to report repeats. One instance is built
 * lazily with double-checked locking.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdActivityMonitor implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so the unlocked read in getInstance sees either null or a fully built instance.
     */
    private static volatile AdActivityMonitor instance;
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Local class names whose decor view was already wrapped. An entry is removed when any
     * activity of that class is destroyed.
     */
    public HashSet<String> wrappedActivities = new HashSet<>();
    /**
     * Keys whose keyword list matched at least one created activity. Only these can be removed by
     * removeMatchedKey, and putFilters unmarks a key whose list it replaces.
     */
    private HashSet<String> matchedKeys = new HashSet<>();
    /**
     * Keyword lists by caller key. A ConcurrentHashMap rejects a null key or value, so putFilters
     * with either one throws inside its try and stores nothing.
     */
    private ConcurrentHashMap<String, ArrayList<String>> activityFilters = new ConcurrentHashMap<>();
    /**
     * Set by updateSize on a repeated nonzero size and cleared only by forgetActivity.
     */
    private boolean sameSizeDetected;
    /**
     * Values seen per key for isDuplicateValue. The inner sets are only ever added to.
     */
    private ConcurrentHashMap<String, HashSet<String>> uniqueValues = new ConcurrentHashMap<>();
    private float lastHeight;
    private float lastWidth;

    private AdActivityMonitor() {
    }

    /**
     * Runs on every activity destruction. It lets a later activity of the same class be wrapped
     * again, and it clears the same-size flag whichever activity ended.
     */
    private void forgetActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        String className = activity.getLocalClassName();
        sameSizeDetected = false;
        wrappedActivities.remove(className);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdActivityMonitor getInstance() {
        long startTime = System.currentTimeMillis();
        AdActivityMonitor localInstance = instance;
        // The fast path skips the lock once the instance exists. The second check under the lock
        // keeps two racing first callers from each building one.
        if (localInstance == null) {
            synchronized (AdActivityMonitor.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AdActivityMonitor();
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localInstance;
    }

    /**
     * A key is added when any of its keywords occurs in the local class name, by a case-sensitive
     * substring test. For example, keyword "Ad" matches "ui.AdActivity" and "ui.RewardAdActivity"
     * but not "ui.LoadActivity". Keys are never unmarked when the activity is destroyed.
     */
    private void collectMatchingKeys(Activity activity) {
        long startTime = System.currentTimeMillis();
        for (Map.Entry<String, ArrayList<String>> entry : activityFilters.entrySet()) {
            ArrayList<String> filterList = entry.getValue();
            if (filterList != null) {
                for (String keyword : filterList) {
                    if (activity.getLocalClassName().contains(keyword)) {
                        matchedKeys.add(entry.getKey());
                    }
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Moves the decor view's children into a ProxyAdFrameLayout for activities matching a filter
    private void wrapDecorView(Activity activity) {
        long startTime = System.currentTimeMillis();
        String className = activity.getLocalClassName();
        boolean shouldWrap = false;
        // Stops at the first keyword of any list found in the class name. Unlike
        // collectMatchingKeys, it does not matter here which key matched.
        for (ArrayList<String> filterList : activityFilters.values()) {
            if (filterList != null) {
                for (String filter : filterList) {
                    if (activity.getLocalClassName().contains(filter)) {
                        shouldWrap = true;
                        break;
                    }
                }
            }
            if (shouldWrap) {
                break;
            }
        }
        // With no match, the view tree is left untouched.
        if (!shouldWrap) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Wrapping only once per class name keeps a second pass from moving the earlier wrapper
        // into a new one.
        if (!wrappedActivities.contains(className)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout wrapper = new ProxyAdFrameLayout(activity);
                    // Walks from the last child to the first, so removing a child does not shift
                    // the index of the children still to visit.
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View child = decorView.getChildAt(i);
                        if (child != null) {
                            decorView.removeView(child);
                            wrapper.addView(child);
                        }
                    }
                    // After the loop every child has moved, so the wrapper becomes the decor
                    // view's only child.
                    decorView.addView(wrapper);
                }
            }
            // Recorded even when the window or decor view was missing, so that class is not tried
            // again until one of its activities is destroyed.
            wrappedActivities.add(className);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Succeeds only for a key that some created activity matched, dropping both the mark and the
     * keyword list. An unmatched or unknown key returns false and keeps its list. For example,
     * after putFilters("k", ["Ad"]) and the creation of ui.AdActivity, the first call returns true
     * and a second returns false.
     */
    public boolean removeMatchedKey(String key) {
        long startTime = System.currentTimeMillis();
        try {
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                activityFilters.remove(key);
            } else {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1710758470185L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    public void putFilters(String key, ArrayList<String> filters) {
        long startTime = System.currentTimeMillis();
        try {
            // Unmarking first means removeMatchedKey refuses the key until an activity created
            // after this call matches the new list.
            matchedKeys.remove(key);
            activityFilters.put(key, filters);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void updateSize(float width, float height) {
        long startTime = System.currentTimeMillis();
        // Both fields start at 0 and zero sizes never count, so the first call cannot set the
        // flag. For example, (300, 250) twice sets it, but (0, 0) twice does not. Once set, the
        // flag stays on through later different sizes.
        if (this.lastWidth == width && this.lastHeight == height && width != 0 && height != 0) {
            sameSizeDetected = true;
        }
        this.lastWidth = width;
        this.lastHeight = height;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the value under the key and reports whether it was already there. Null or empty
     * values are never recorded and return false, and a null key throws inside the try and also
     * yields false. For example, ("a", "x") returns false, a repeat returns true, and ("b", "x")
     * returns false because each key has its own set.
     */
    public boolean isDuplicateValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (TextUtils.isEmpty(value)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            HashSet<String> valueSet = uniqueValues.get(key);
            if (valueSet == null) {
                valueSet = new HashSet<>();
                valueSet.add(value);
                uniqueValues.put(key, valueSet);
                result = false;
            } else {
                // HashSet.add returns false when the value is already present, so its negation is
                // the duplicate answer.
                boolean added = valueSet.add(value);
                result = !added;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable ignored) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1710758470185L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            result = false;
        }
        return result;
    }

    public boolean isSameSize() {
        long startTime = System.currentTimeMillis();
        boolean result = sameSizeDetected;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        try {
            // An Exception thrown while matching is dropped here rather than reaching the
            // lifecycle dispatch.
            collectMatchingKeys(activity);
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            forgetActivity(activity);
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470185L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
