// Stand-in for the Baidu ad SDK: loads answer on the main looper, no network (see README).
package com.baidu.mobads.sdk.api;

/** The options of a content-unit request. */
public class CPUAdRequest {
    String subChannelId;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setSubChannelId(String subChannelId) {
            request.subChannelId = subChannelId;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
