/*
 * Holds the settings of one ad pool request: a tag, a source URL, a placement id, a loader, and
 * three switches for auto refresh, cache and preload. These settings are built through the nested
 * Builder. Builder.create takes the tag, the with* methods fill the rest and return the same
 * builder for chaining, and build copies every value into a fresh instance through the class's
 * static setters, because the constructor is private. Each static setter writes one field of the
 * given query and hands back the value it wrote, while the getters read fields back; prependTag is
 * the only instance method that changes one. Apart from the two constructors, every method also
 * measures its own body and prints only past a fixed limit, which leaves its field and result
 * unaffected.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Instances stay mutable after build: the public static setters can rewrite any field of an
 * existing query, so all code sharing one query sees such changes.
 */
public class AdPoolQuery {
    /**
     * Like cacheEnabled and preload, this is false unless the builder's matching with* method set
     * it to true.
     */
    private boolean autoRefresh;
    private String sourceUrl;
    /**
     * Null when the builder never got withAdLoader; getAdLoader then hands back null and callers
     * must check it.
     */
    private AdLoader adLoader;
    /**
     * Starts as the text given to Builder.create, may be replaced by withTag before build, and
     * grows at the front through prependTag afterwards.
     */
    private String tag;
    private boolean cacheEnabled;
    private String placementId;
    private boolean preload;

    /**
     * Static so that build can fill a fresh query through it; it writes the field and returns the
     * value unchanged, so setAutoRefresh(q, true) yields true. A null query throws
     * NullPointerException at the assignment.
     */
    public static boolean setAutoRefresh(AdPoolQuery config, boolean value) {
        long start = System.currentTimeMillis();
        config.autoRefresh = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    /**
     * Stores the text as given, null included; nothing checks that it is a well-formed URL.
     */
    public static String setSourceUrl(AdPoolQuery config, String value) {
        long start = System.currentTimeMillis();
        config.sourceUrl = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    /**
     * Returns the same loader reference it stored, so the query and the caller hold one shared
     * object.
     */
    public static AdLoader setAdLoader(AdPoolQuery config, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        config.adLoader = adLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adLoader;
    }

    /**
     * Replaces the whole tag, whereas prependTag only adds text in front of it.
     */
    public static String setTag(AdPoolQuery config, String value) {
        long start = System.currentTimeMillis();
        config.tag = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public static boolean setCacheEnabled(AdPoolQuery config, boolean value) {
        long start = System.currentTimeMillis();
        config.cacheEnabled = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public static String setPlacementId(AdPoolQuery config, String value) {
        long start = System.currentTimeMillis();
        config.placementId = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public static boolean setPreload(AdPoolQuery config, boolean value) {
        long start = System.currentTimeMillis();
        config.preload = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    /**
     * Null when no loader was ever set, either through the builder or through setAdLoader.
     */
    public AdLoader getAdLoader() {
        long start = System.currentTimeMillis();
        AdLoader adLoader = this.adLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return adLoader;
    }

    /**
     * Adds text before the current tag: tag "feed" with prefix "home_" becomes "home_feed", and a
     * second call with "a_" gives "a_home_feed". String concatenation turns a null tag into
     * "null", so prefix "x_" on a null tag gives "x_null", and a null prefix puts "null" before
     * the tag.
     */
    public void prependTag(String prefix) {
        long start = System.currentTimeMillis();
        this.tag = prefix + this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Read on each call, so a later setPreload on this query changes what it returns.
     */
    public boolean isPreload() {
        long start = System.currentTimeMillis();
        boolean value = this.preload;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public String getTag() {
        long start = System.currentTimeMillis();
        String value = this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public boolean isAutoRefresh() {
        long start = System.currentTimeMillis();
        boolean value = this.autoRefresh;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public String getSourceUrl() {
        long start = System.currentTimeMillis();
        String value = this.sourceUrl;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public boolean isCacheEnabled() {
        long start = System.currentTimeMillis();
        boolean value = this.cacheEnabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    public String getPlacementId() {
        long start = System.currentTimeMillis();
        String value = this.placementId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470171L)
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    /**
     * Private, so only Builder.build creates queries; until its setters run, every field holds its
     * Java default.
     */
    private AdPoolQuery() {
    }

    /**
     * Reusable: build copies the builder's current values into a new query each time, so later
     * with* calls don't reach queries already built, though a loader object is shared by
     * reference.
     */
    public static final class Builder {
        private boolean autoRefresh;
        private String sourceUrl;
        private AdLoader adLoader;
        private String tag;
        private boolean cacheEnabled;
        private String placementId;
        private boolean preload;

        /**
         * The tag is the one value fixed at creation; it may be null, and withTag can still
         * replace it.
         */
        private Builder(String str) {
            this.tag = str;
        }

        /**
         * The only way for outside code to get a builder, since the constructor is private.
         */
        public static Builder create(String str) {
            long start = System.currentTimeMillis();
            Builder builder = new Builder(str);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return builder;
        }

        /**
         * Each with* method keeps only its last value and returns this, so calls chain in any
         * order before build.
         */
        public Builder withAdLoader(AdLoader adLoader) {
            long start = System.currentTimeMillis();
            this.adLoader = adLoader;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder withPlacementId(String placementId) {
            long start = System.currentTimeMillis();
            this.placementId = placementId;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder withSourceUrl(String sourceUrl) {
            long start = System.currentTimeMillis();
            this.sourceUrl = sourceUrl;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder withAutoRefresh(boolean autoRefresh) {
            long start = System.currentTimeMillis();
            this.autoRefresh = autoRefresh;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        /**
         * With only create("home") and withPreload(true), the built query has tag "home", preload
         * true, and null or false everywhere else.
         */
        public AdPoolQuery build() {
            long start = System.currentTimeMillis();
            AdPoolQuery config = new AdPoolQuery();
            // The order of these setters doesn't matter: each writes a separate field and none
            // reads another.
            AdPoolQuery.setTag(config, this.tag);
            AdPoolQuery.setSourceUrl(config, this.sourceUrl);
            AdPoolQuery.setPlacementId(config, this.placementId);
            AdPoolQuery.setAdLoader(config, this.adLoader);
            AdPoolQuery.setPreload(config, this.preload);
            AdPoolQuery.setCacheEnabled(config, this.cacheEnabled);
            AdPoolQuery.setAutoRefresh(config, this.autoRefresh);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return config;
        }

        /**
         * Overrides the tag given to create; the last call before build wins.
         */
        public Builder withTag(String tag) {
            long start = System.currentTimeMillis();
            this.tag = tag;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder withCacheEnabled(boolean cacheEnabled) {
            long start = System.currentTimeMillis();
            this.cacheEnabled = cacheEnabled;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }

        public Builder withPreload(boolean preload) {
            long start = System.currentTimeMillis();
            this.preload = preload;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1710758470171L)
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return this;
        }
    }
}
