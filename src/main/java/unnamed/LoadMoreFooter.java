/*
 * A load-more listener that library code can also use to mark the list as having no further data.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter extends LoadMoreListener {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
