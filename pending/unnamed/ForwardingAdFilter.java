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
    public boolean isSkipped() {
        return false;
    }

    @Override
    public boolean handleEvent(UpdateInfo updateInfo) {
        return delegate.handleEvent(updateInfo);
    }
}
