/*
 * Converts an auto-strategy protobuf response into a Catalog tree and renders a catalog's
 * categories as a text summary. parseStrategyResponse builds one Category per strategy in each of
 * the two strategy lists, and convertStrategy or the inline loop fills each Category from a
 * strategy. convertTables turns each strategy table into a Section, and convertDetails turns each
 * table detail into a Metrics entry, so data flows from response to Category to Section to
 * Metrics. serializeStrategies reads a finished Catalog back and writes a label, a total count and
 * category names. All methods are static and keep no state between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutoStrategyMapper {
    /**
     * Maps each strategy detail to a Metrics entry in input order. It returns null, not an empty
     * list, when the input is null or empty, so code reading the metrics list must allow null.
     */
    private static ArrayList<Catalog.Metrics> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> list) {
        ArrayList<Catalog.Metrics> arrayList;
        long currentTimeMillis = System.currentTimeMillis();
        if (list == null || list.size() <= 0) {
            arrayList = null;
        } else {
            ArrayList<Catalog.Metrics> arrayList2 = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail adAutoStrategyDetail : list) {
                Catalog.Metrics metrics = new Catalog.Metrics();
                // Both ecpm gap values are narrowed to int by cast, so any part that does not fit
                // an int is lost.
                metrics.setDepth((int) adAutoStrategyDetail.getEcpmGapHigh());
                metrics.setWidth((int) adAutoStrategyDetail.getEcpmGapLow());
                metrics.setHeight(adAutoStrategyDetail.getOrdinate());
                metrics.setScale(adAutoStrategyDetail.getProbability());
                arrayList2.add(metrics);
            }
            arrayList = arrayList2;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470014L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return arrayList;
    }

    /**
     * Fills the active categories from the first strategy list and the archived categories from
     * the V2 list. A list that comes back null leaves that catalog field unset rather than set to
     * an empty list.
     */
    public static Catalog parseStrategyResponse(AdAutoStrategyProto.AdAutoStrategyResponse adAutoStrategyResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog strategyResult = new Catalog();
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesList = adAutoStrategyResponse.getAutoStrategiesList();
        if (autoStrategiesList != null) {
            ArrayList<Catalog.Category> arrayList = new ArrayList<>();
            // The list is handed to the catalog before the loop below adds to it.
            strategyResult.setActiveCategories(arrayList);
            for (AdAutoStrategyProto.AdAutoStrategy adAutoStrategy : autoStrategiesList) {
                // Uses the same field mapping as convertStrategy, written out inline; keep the two
                // in step when changing how a strategy maps to a Category.
                Catalog.Category cell2 = new Catalog.Category();
                cell2.setName(adAutoStrategy.getAutoStrategyId());
                cell2.setPriority(adAutoStrategy.getAdPositionType());
                cell2.setSections(convertTables(adAutoStrategy.getAdAutoStrategyTablesList()));
                arrayList.add(cell2);
            }
        }
        List<AdAutoStrategyProto.AdAutoStrategy> autoV2StrategiesList = adAutoStrategyResponse.getAutoV2StrategiesList();
        if (autoV2StrategiesList != null) {
            ArrayList<Catalog.Category> arrayList2 = new ArrayList<>();
            strategyResult.setArchivedCategories(arrayList2);
            for (AdAutoStrategyProto.AdAutoStrategy adAutoStrategy2 : autoV2StrategiesList) {
                arrayList2.add(convertStrategy(adAutoStrategy2));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470014L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return strategyResult;
    }

    /**
     * Writes the label, separator text and the total count. When the total is above zero, it then
     * adds an opening text, the names of the chosen categories each followed by a separator, and a
     * closing text.
     */
    public static String serializeStrategies(Catalog catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Catalog.Category> activeCategories = catalog.getActiveCategories();
        ArrayList<Catalog.Category> archivedCategories = catalog.getArchivedCategories();
        StringBuilder sb = new StringBuilder();
        ArrayList arrayList = new ArrayList();
        int i = 0;
        String label = "";
        // A null active list counts as zero.
        int size = activeCategories != null ? activeCategories.size() : 0;
        if (size > 0) {
            label = StringDecoder.decode(new byte[0], new byte[0]);
            arrayList.addAll(activeCategories);
        }
        if (archivedCategories != null) {
            i = archivedCategories.size();
        }
        // The total always sums both lists, even when the archived names are not written; for
        // example, 2 active and 3 archived give a count of 5.
        int i2 = i + size;
        // With no active categories the label is still empty here, so this branch picks the other
        // label and the archived names become the ones written. For example, 0 active and 3
        // archived give a count of 3 followed by three archived names.
        if (TextUtils.isEmpty(label)) {
            label = StringDecoder.decode(new byte[0], new byte[0]);
            if (archivedCategories != null) {
                arrayList.addAll(archivedCategories);
            }
        }
        sb.append(label);
        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        sb.append(i2);
        sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        // With a total of zero no name block is written at all, including its opening and closing
        // text.
        if (i2 > 0) {
            sb.append(StringDecoder.decode(new byte[0], new byte[0]));
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                sb.append(((Catalog.Category) iterator.next()).getName());
                sb.append(StringDecoder.decode(new byte[0], new byte[0]));
            }
            sb.append(StringDecoder.decode(new byte[0], new byte[0]));
        }
        String sb2 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470014L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return sb2;
    }

    public static Catalog.Category convertStrategy(AdAutoStrategyProto.AdAutoStrategy adAutoStrategy) {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog.Category cell = new Catalog.Category();
        cell.setName(adAutoStrategy.getAutoStrategyId());
        cell.setPriority(adAutoStrategy.getAdPositionType());
        cell.setSections(convertTables(adAutoStrategy.getAdAutoStrategyTablesList()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470014L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cell;
    }

    /**
     * Maps each strategy table to a Section, builds its metrics through convertDetails and copies
     * its platform list as tags. Like convertDetails, it returns null for a null or empty input,
     * so a strategy without tables gets null sections.
     */
    private static ArrayList<Catalog.Section> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> list) {
        ArrayList<Catalog.Section> arrayList;
        long currentTimeMillis = System.currentTimeMillis();
        if (list == null || list.size() <= 0) {
            arrayList = null;
        } else {
            ArrayList<Catalog.Section> arrayList2 = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable adAutoStrategyTable : list) {
                Catalog.Section section = new Catalog.Section();
                section.setRank(adAutoStrategyTable.getAbscissa());
                // Both bid price bounds are narrowed to int by cast.
                section.setCount((int) adAutoStrategyTable.getBidPriceHigh());
                section.setLevel((int) adAutoStrategyTable.getBidPriceLow());
                section.setMetricsList(convertDetails(adAutoStrategyTable.getAutoStrategyDetailsList()));
                section.setTags(adAutoStrategyTable.getAdPlatformsList());
                arrayList2.add(section);
            }
            arrayList = arrayList2;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470014L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return arrayList;
    }
}
