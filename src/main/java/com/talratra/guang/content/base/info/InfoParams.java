/*
 * Immutable load settings built through a Builder. newBuilder fixes the channel id, the chained
 * setters fill the rest, and build copies them into final fields. Any value left unset keeps
 * Java's default: null for the sub channel and listener, 0 for the timeout and page size.
 */
package com.talratra.guang.content.base.info;

/** What a content feed load asks for: the channel, Baidu's sub channel, the timeout, the page size, who hears it. */
public class InfoParams {
    /**
     * Kept as a string, but InfoLoader parses it as an int when it loads.
     */
    public final String channelId;
    public final String baiduSubChannelId;
    public final int requestTimeout;
    public final int pageSize;
    public final InfoListener listener;

    /**
     * The fields are copied at build time, so later setter calls on the same Builder don't change
     * params that were already built.
     */
    private InfoParams(Builder builder) {
        channelId = builder.channelId;
        baiduSubChannelId = builder.baiduSubChannelId;
        requestTimeout = builder.requestTimeout;
        pageSize = builder.pageSize;
        listener = builder.listener;
    }

    /**
     * The only way to get a Builder, since both constructors are private.
     */
    public static Builder newBuilder(String channelId) {
        return new Builder(channelId);
    }

    public static class Builder {
        private final String channelId;
        private String baiduSubChannelId;
        private int requestTimeout;
        private int pageSize;
        private InfoListener listener;

        private Builder(String channelId) {
            this.channelId = channelId;
        }

        public Builder baiduSubChannelId(String baiduSubChannelId) {
            this.baiduSubChannelId = baiduSubChannelId;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new snapshot of the Builder's current
         * values.
         */
        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
