/*
 * Holds an eCPM response parsed by fastjson into two lists, series entries and ad-ID entries, with
 * JSON keys mapped by @JSONField. Each entry type is Comparable so a list can be sorted. Entries
 * are ordered by their identifying keys in ascending order, and within equal keys the largest
 * execTime comes first. compareTo delegates to compareWith and times the call, printing only when
 * the elapsed milliseconds exceed a fixed threshold; the timing does not change the result.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {


    /**
     * fastjson leaves a list null when its key is absent from the JSON.
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;
    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;


    /**
     * One eCPM entry per ad type. The ecpm string plays no part in ordering.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "ecpm")
        public String ecpm;
        /**
         * 执行时间戳
         */
        @JSONField(name = "execTime")
        public long execTime;

        /**
         * Raw Comparable, so any object is accepted here but cast to SeriesEcpm; any other type
         * throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();
            int result = compareWith((SeriesEcpm) o);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470011L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return result;
        }

        /**
         * 排序：
         * 广告类型相同,执行时间大的排在前面
         */

        public int compareWith(SeriesEcpm o) {
            long startTime = System.currentTimeMillis();
            // The same instance compares equal without reading any fields.
            if (this == o) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470011L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return 0;
            }
            // Different ad types order by adType ascending, for example 1 before 3, whatever their
            // execTime.
            if (this.adType != o.adType) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470011L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return Integer.compare(this.adType, o.adType);
            }
            // The arguments are swapped so the newest entry sorts first. With execTime 200 on this
            // and 100 on o, Long.compare(100, 200) is -1, so this entry comes before o.
            int result = Long.compare(o.execTime, this.execTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470011L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return result;
        }
    }

    /**
     * Ad-slot entry keyed by platform and code ID. Its ecpm is not used for ordering.
     */
    public static class AdIdEcpm implements Comparable {
        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "ecpm")
        public String ecpm;
        /**
         * 执行时间戳
         */
        @JSONField(name = "execTime")
        public long execTime;

        /**
         * The argument is cast to AdIdEcpm, so any other type throws ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();
            int result = compareWith((AdIdEcpm) o);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470011L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return result;
        }

        public int compareWith(AdIdEcpm o) {
            long startTime = System.currentTimeMillis();
            if (this == o) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470011L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return 0;
            }
            // adPlatform and codeId are compared with String.compareTo, which gives lexicographic
            // ascending order. Both fields must be non-null on this object, and a null on o makes
            // compareTo throw NullPointerException.
            if (!this.adPlatform.equals(o.adPlatform)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470011L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return this.adPlatform.compareTo(o.adPlatform);
            }
            // Reached only when the platforms match; the code ID is the second key.
            if (!this.codeId.equals(o.codeId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470011L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return this.codeId.compareTo(o.codeId);
            }
            // When platform and code ID both match, the same newest-first rule applies as in
            // SeriesEcpm.
            int result = Long.compare(o.execTime, this.execTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470011L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return result;
        }
    }
}
