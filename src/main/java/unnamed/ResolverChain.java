package unnamed;

import android.content.Context;

/** A link of a chain of handlers: each decides whether an action is allowed, else hands it to the next. */
public interface ResolverChain {
    boolean isAllowed(Context ctx, String action);

    void setNext(ResolverChain chain);

    ResolverChain getNext();
}
