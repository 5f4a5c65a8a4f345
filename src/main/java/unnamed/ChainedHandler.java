/*
 * Chain of responsibility for permission checks: a handler allows an action if its own matchesSelf
 * accepts it, otherwise it asks the next handler, and the end of the chain denies. Subclasses
 * supply only matchesSelf, while linking is done through setNext or the public next field.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedHandler implements ResolverChain {
    public ResolverChain next;

    @Override
    public boolean isAllowed(Context ctx, String action) {
        long startTime = System.currentTimeMillis();
        // The handler's own check runs first and short-circuits; with A, B, C linked and B
        // matching, C is never consulted and true is returned.
        if (matchesSelf(ctx, action)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470221L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        ResolverChain chain = this.next;
        if (chain != null) {
            // The rest of the chain decides, and its answer is returned unchanged.
            boolean result = chain.isAllowed(ctx, action);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470221L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No handler matched and there is no successor, so the action is denied.
        return false;
    }

    public abstract boolean matchesSelf(Context ctx, String action);

    @Override
    public void setNext(ResolverChain chain) {
        long startTime = System.currentTimeMillis();
        // Replaces any existing successor, detaching the rest of the old chain from this link.
        this.next = chain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ResolverChain getNext() {
        long startTime = System.currentTimeMillis();
        ResolverChain chain = this.next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chain;
    }
}
