// Stand-in for Umeng share's platform list (com.umeng.umsdk share, not served by a registry here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
