/*
 * Subclass of BaseJsonRequest that supplies its two transform hooks: the primary hook returns
 * null, and the secondary hook returns an RsaEncryptor held by each holder instance.
 */
package unnamed;

public class DelegatingHolder<T> extends BaseJsonRequest<T>
{
    /**
     * Created once per holder and returned as-is by getSecondaryEncryptor, so repeated calls on
     * one holder hand back the same object.
     */
    private StringTransform delegate = new RsaEncryptor();

    @Override
    public StringTransform getEncryptor()
    {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469949L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public StringTransform getSecondaryEncryptor()
    {
        long startTime = System.currentTimeMillis();
        StringTransform result = this.delegate;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1710758469949L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
