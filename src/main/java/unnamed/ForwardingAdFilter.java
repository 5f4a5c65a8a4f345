/*
 * Wraps another AdFilter, passing isAllowed and filter through to it while always reporting itself
 * as not enabled, whatever the delegate reports.
 */
package unnamed;

public class ForwardingAdFilter extends AdFilter {

    private AdFilter delegate;

    public ForwardingAdFilter(AdFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isAllowed() {
        return delegate.isAllowed();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean filter(UpdateInfo updateInfo) {
        return delegate.filter(updateInfo);
    }
}
