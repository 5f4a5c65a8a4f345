package com.syvetor.web.webviewcache;

/** How a web request's cache header asks to be served: as usual, or always from the offline cache. */
public enum GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
