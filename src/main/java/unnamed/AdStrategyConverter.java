/*
 * Turns a protobuf strategy-file response into a Catalog tree and renders a short count-and-name
 * summary of such a Catalog. convertResponse maps each flash config to an active Category whose
 * sections come from convertGroups, which builds each section's Metrics through convertGapItems.
 * Each address becomes an archived Category through convertAddress, with no sections and the URL
 * as its description. serialize reads only the two category lists, so it can take the output of
 * convertResponse directly. Each method times itself and prints the elapsed milliseconds only when
 * they exceed a fixed constant.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyConfig;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyFileResponse;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyGroup;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AdAutoStrategyItem;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto.AutoStrategyAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 广告策略配置工具
 */
public class AdStrategyConverter {

    /**
     * 转换响应对象
     */
    public static Catalog convertResponse(AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        // One local is reused for both lists, but each branch assigns a fresh ArrayList before
        // handing it to the catalog, so the active and archived lists are never the same object.
        ArrayList<Catalog.Category> categories = null;
        // 自动化策略
        List<AdAutoStrategyConfig> flashList = response.getFlashList();
        // A null list skips the setter entirely, while an empty one still installs an empty active
        // list; serialize counts both cases as zero.
        if (flashList != null) {
            categories = new ArrayList<>();
            // The list is attached before it is filled, and the loop then fills it in place, in
            // input order.
            catalog.setActiveCategories(categories);
            Catalog.Category category;
            for (AdAutoStrategyConfig config : flashList) {
                category = new Catalog.Category();
                category.setName(config.getAutoStrategyId());
                category.setPriority(config.getAdPositionType());
                // The category's sections can be null, because convertGroups returns null rather
                // than an empty list when the config has no tables.
                category.setSections(convertGroups(config.getAdAutoStrategyTablesList()));
                categories.add(category);
            }
        }
        // 策略地址
        List<AutoStrategyAddress> addrList = response.getAddrList();
        if (addrList != null) {
            categories = new ArrayList<>();
            catalog.setArchivedCategories(categories);
            for (AutoStrategyAddress address : addrList) {
                // Gives one archived Category per address, in input order.
                categories.add(convertAddress(address));
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return catalog;
    }

    /**
     * 缩略字符串
     */
    public static String serialize(final Catalog catalog) {
        long startTime = System.currentTimeMillis();

        // The catalog itself must not be null, but either list may be; a null list is treated as
        // size 0 below.
        ArrayList<Catalog.Category> activeCategories = catalog.getActiveCategories();
        ArrayList<Catalog.Category> archivedCategories = catalog.getArchivedCategories();
        StringBuilder builder = new StringBuilder();

        int ids = 0;
        // 自动化策略
        int activeSize = 0;
        if (activeCategories != null) {
            activeSize = activeCategories.size();
        }
        // 策略地址
        int archivedSize = 0;
        if (archivedCategories != null) {
            archivedSize = archivedCategories.size();
        }
        // The total is the sum of both lists, for example 3 active plus 2 archived gives 5.
        ids = activeSize + archivedSize;
        // 总数量
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(ids);
        // 自动化策略
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(activeSize);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty active list writes only its count, with no opening piece, names or closing
        // piece.
        if (activeSize > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Category c : activeCategories) {
                // Each name is followed by the same separator, including the last one. A null name
                // is appended as the text "null".
                builder.append(c.getName());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(archivedSize);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The archived block follows the same rule as the active one: it is written only when at
        // least one archived entry exists.
        if (archivedSize > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Category c : archivedCategories) {
                builder.append(c.getName());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 转换地址的
     *
     * @param address 地址
     */
    private static Catalog.Category convertAddress(AutoStrategyAddress address) {
        long startTime = System.currentTimeMillis();
        Catalog.Category category = new Catalog.Category();
        category.setName(address.getAutoStrategyId());
        category.setPriority(address.getAdPositionType());
        // Sections are set to null on purpose, since addresses carry no groups. Only
        // address-derived categories get a description.
        category.setSections(null);
        category.setDescription(address.getUrl());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return category;
    }

    /**
     * 转换分组的
     *
     * @param list 数据列表
     */
    private static ArrayList<Catalog.Section> convertGroups(List<AdAutoStrategyGroup> list) {
        long startTime = System.currentTimeMillis();

        // Returns null, not an empty list, for a null or empty input, and callers store that null
        // as is.
        ArrayList<Catalog.Section> list1 = null;
        if (list != null && list.size() > 0) {
            list1 = new ArrayList<>();
            Catalog.Section groups;
            for (AdAutoStrategyGroup adAutoStrategyGroup : list) {
                groups = new Catalog.Section();
                groups.setRank(adAutoStrategyGroup.getAbscissa());
                // The int cast narrows the bid price. A fractional value is truncated toward zero,
                // so 12.9 becomes 12; the low bid price at the next line is handled the same way.
                groups.setCount((int) adAutoStrategyGroup.getBidPriceHigh());
                groups.setLevel((int) adAutoStrategyGroup.getBidPriceLow());
                // Nesting continues here, and the metrics list is null when the group has no
                // details.
                groups.setMetricsList(convertGapItems(adAutoStrategyGroup.getAutoStrategyDetailsList()));
                // The platform list is stored as the tags without being converted.
                groups.setTags(adAutoStrategyGroup.getAdPlatformsList());
                list1.add(groups);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return list1;
    }

    /**
     * 转换策略明细的
     *
     * @param strategies 策略值
     */
    private static ArrayList<Catalog.Metrics> convertGapItems(List<AdAutoStrategyItem> strategies) {
        long startTime = System.currentTimeMillis();

        // Uses the same rule as convertGroups: a null or empty input yields null.
        ArrayList<Catalog.Metrics> list = null;
        if (strategies != null && strategies.size() > 0) {
            list = new ArrayList<>();
            Catalog.Metrics metrics;
            for (AdAutoStrategyItem gapItem : strategies) {
                metrics = new Catalog.Metrics();
                // The high and low eCPM gaps are truncated to int, for example 7.8 becomes 7,
                // while ordinate and probability are passed through unchanged.
                metrics.setDepth((int) gapItem.getEcpmGapHigh());
                metrics.setWidth((int) gapItem.getEcpmGapLow());
                metrics.setHeight(gapItem.getOrdinate());
                metrics.setScale(gapItem.getProbability());
                list.add(metrics);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470014L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return list;
    }

}
