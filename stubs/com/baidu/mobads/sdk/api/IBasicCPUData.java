// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getVUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();
}
