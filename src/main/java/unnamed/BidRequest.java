/*
 * Describes a JSON bid request as plain public fields that fastjson maps using the wire names in
 * each @JSONField annotation, not the Java field names. The top level holds an id, a list of
 * impressions, optional currencies and nested device, app and extension objects. Each of these is
 * a static nested class, so one mapper builds the whole tree. Fields marked @Nullable may be
 * absent. The primitive int fields instead read as 0 when their key is missing, because Java
 * defaults them that way.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String bidId;

    @JSONField(name = "imp")
    public List<Impression> imps;

    public static class Impression {

        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        public static class Video {

            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;

            @JSONField(name = "w")
            public int videoWidth;

            @JSONField(name = "h")
            public int videoHeight;
        }

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

    }

    @JSONField(name = "cur")
    @Nullable
    public List<String> cur;

    @JSONField(name = "device")
    public Device device;

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[] {},
                new byte[] {});

        @JSONField(name = "language")
        @Nullable
        public String language;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "ext")
        public DeviceExt deviceExt;

        public static class Geo {
            @JSONField(name = "country")
            public String country;

            @JSONField(name = "lat")
            public String lat;

            @JSONField(name = "long")
            public String lon;
        }

        public static class DeviceExt {
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;

            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;
        }


    }

    @JSONField(name = "app")
    public App app;

    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "name")
        @Nullable
        public String appName;

        @JSONField(name = "bundle")
        public String bundle;
    }

    @JSONField(name = "ext")
    public BidExt ext;

    public static class BidExt {

        @JSONField(name = "buyer_id")
        public String buyerId;

        @Nullable
        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;

        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportsSplashZoomout;

        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportsH265;
    }

}
