package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleFinder {

    /**
     * 快慢指针遍历加载器链，相遇时返回相关的一对加载器，无环时返回null
     */
    public static AdLoader[] findCyclePair(AdLoader list) {
        long startTime = System.currentTimeMillis();
        if (list == null || list.getNextLoader() == null)
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470321L)
            {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader slow = list.getNextLoader();
        AdLoader fast = list.getNextLoader().getNextLoader();
        AdLoader entry = list;
        while (fast != null && fast.getNextLoader() != null)
        {
            if (fast.getNextLoader() == slow || fast == slow)
            {
                if (fast.getNextLoader() == slow) {
                    entry = slow;
                    AdLoader[] result = new AdLoader[]{fast, entry};
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1710758470321L)
                    {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                AdLoader[] result = new AdLoader[]{entry, slow};
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1710758470321L)
                {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            entry = slow;
            slow = slow.getNextLoader();
            fast = fast.getNextLoader().getNextLoader();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470321L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
