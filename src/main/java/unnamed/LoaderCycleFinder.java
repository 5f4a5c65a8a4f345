/*
 * Walks a chain of AdLoader nodes linked by getNext. A slow pointer advances one step and a fast
 * pointer two, to detect whether the chain loops back. When fast meets slow, or sits directly
 * behind it, the method returns a two-element array of loaders at that point; if fast reaches the
 * end of the chain, it returns null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleFinder {

    /**
     * 快慢指针遍历加载器链，相遇时返回相关的一对加载器，无环时返回null
     */
    public static AdLoader[] findCyclePair(AdLoader list) {
        long startTime = System.currentTimeMillis();
        // A missing chain or a single node without a successor cannot loop, so the method returns
        // null before any pointer is set.
        if (list == null || list.getNext() == null)
        {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1710758470321L)
            {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdLoader slow = list.getNext();
        AdLoader fast = list.getNext().getNext();
        // entry always trails slow by one node, holding slow's predecessor.
        AdLoader entry = list;
        // The walk stops once fast or its successor is null, meaning the chain ends, and falls
        // through to null.
        while (fast != null && fast.getNext() != null)
        {
            if (fast.getNext() == slow || fast == slow)
            {
                // Here fast is slow's predecessor and the result is {fast, slow}. In a loop A→B→A
                // starting at A, slow = B and fast = A, giving {A, B}.
                if (fast.getNext() == slow) {
                    entry = slow;
                    AdLoader[] result = new AdLoader[]{fast, entry};
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1710758470321L)
                    {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                // When the pointers coincide, the pair is slow's predecessor followed by slow.
                AdLoader[] result = new AdLoader[]{entry, slow};
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1710758470321L)
                {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            entry = slow;
            slow = slow.getNext();
            fast = fast.getNext().getNext();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758470321L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
