/*
 * Builds three path strings by adding decoded segments to a root from
 * DeviceReportBuilder.getStateTextG(); they are computed once, when the class is initialized.
 */
package unnamed;

public class AdKeys {

    private static final String rootPath = DeviceReportBuilder.getStateTextG();
    public static final String cacheFilePath = rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheIndexPath = rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheDirPath = rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
