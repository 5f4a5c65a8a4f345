/*
 * Carries one short drama's metadata as public fields, each bound by its JSONField annotation to a
 * JSON key, several of which differ from the field name (id, desc, csjDPDrama). copy builds a
 * fresh instance that keeps every field except the episode position, and toString lists the fields
 * but leaves out csjDramaData.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短剧信息
 */
public class DramaInfo {

    public static final int STATUS_DISABLED = 0;

    public static final int STATUS_ENABLED = 1;
    /**
     * 短剧ID
     */
    @JSONField(name = "id")
    public long dramaId;

    /**
     * 短剧标题
     */
    @JSONField(name = "title")
    public String title;

    /**
     * 封面图片
     */
    @JSONField(name = "coverImage")
    public String coverImage;

    /**
     * Starts at 0, the same value as STATUS_DISABLED, so a record whose JSON lacks the key stays
     * at that value.
     */
    @JSONField(name = "status")
    public int status = 0;

    /**
     * 总集数
     */
    @JSONField(name = "total")
    public int total;

    /**
     * 当前集数
     */
    @JSONField(name = "current")
    public int current = 1;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "scriptName")
    public String scriptName;

    /**
     * 原著作者
     */
    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    /**
     * Untyped holder for whatever the parser produces for the csjDPDrama key; copy passes the same
     * reference on rather than duplicating it.
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDramaData; // 穿山甲短剧数据


    /**
     * Expects a non-null source, since every field is read from it directly. Strings and
     * csjDramaData are shared by reference, so the copy is independent only in its primitive
     * fields.
     */
    public static DramaInfo copy(DramaInfo dramaInfo) {
        DramaInfo dramaInfo1 = new DramaInfo();
        dramaInfo1.dramaId = dramaInfo.dramaId;
        dramaInfo1.title = dramaInfo.title;
        dramaInfo1.coverImage = dramaInfo.coverImage;
        dramaInfo1.status = dramaInfo.status;
        dramaInfo1.total = dramaInfo.total;
        // Not taken from the source: a source at current 7 still yields a copy at 1.
        dramaInfo1.current = 1;
        dramaInfo1.type = dramaInfo.type;
        dramaInfo1.description = dramaInfo.description;
        dramaInfo1.scriptName = dramaInfo.scriptName;
        dramaInfo1.scriptAuthor = dramaInfo.scriptAuthor;
        dramaInfo1.csjDramaData = dramaInfo.csjDramaData;
        return dramaInfo1;
    }

    @Override
    public String toString() {
        // Joins labels returned by StringDecoder.decode with the field values in declaration
        // order. Each string field is closed with a quote character and the whole is closed with a
        // brace. Decoding runs again on every call.
        return StringDecoder.decode(new byte[] {34, 93, 19, 60, 83, 6, 71, 68, 69, 67},new byte[] {17, 46, 122, 126, 36, (byte) 129, 24, 79}) + dramaId +
                StringDecoder.decode(new byte[] {81, 26, 26, 9, 68, 9, 72, 78, 75},new byte[] {4, 67, 65, 57, 81, 65, 86, 39}) + title + '\'' +
                StringDecoder.decode(new byte[] {99, 2, 23, 92, 29, 83, 15, 92, 79},new byte[] {3, 62, 123, 28, 26, 91, 14, 16}) + coverImage + '\'' +
                StringDecoder.decode(new byte[] {78, 5, 73, 25, 31, 61, 86, 75, 78, 75, 31, 72, 95},new byte[] {10, 99, 59, 94, 76, 98, 45, 62}) + status +
                StringDecoder.decode(new byte[] {1, 5, 29, 106, 18, 79, 7, 98, 78},new byte[] {125, 94, 93, 56, 102, 61, 97, 63}) + total +
                StringDecoder.decode(new byte[] {92, 74, 83, 15, 103, 56, 85, 91, 39},new byte[] {62, 59, 127, 9, 13, 79, 28, 127}) + current +
                StringDecoder.decode(new byte[] {54, 121, 40, 90, 42, 91, 46, 13, 39},new byte[] {95, 30, 68, 5, 87, 46, 11, 125}) + type + '\'' +
                StringDecoder.decode(new byte[] {104, 125, 95, 6, 29, 123, 103, 0, 16},new byte[] {28, 9, 28, 48, 84, 11, 13, 83}) + description + '\'' +
                StringDecoder.decode(new byte[] {125, 73, 111, 39, 6, 71, 103, 98, 90, 3, 0, 60, 39},new byte[] {18, 42, 14, 77, 119, 37, 10, 23}) + scriptName + '\'' +
                StringDecoder.decode(new byte[] {93, 85, 37, 95, 86, 42, 125, 67, 37},new byte[] {47, 35, 71, 31, 35, 67, 41, 51}) + scriptAuthor + '\'' +
                '}';
    }

}
