// Stand-in for Umeng APM's crash callback (com.umeng.umsdk:apm ships only Android native crash code).
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
