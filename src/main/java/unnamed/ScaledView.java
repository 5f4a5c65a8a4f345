/*
 * Abstract progress listener that stores each reported float in the public field scale for
 * subclasses to read; ASPECT_RATIO is 16/9, about 1.778.
 */
package unnamed;

public abstract class ScaledView implements ProgressListener {

    public static final float ASPECT_RATIO = 16.0f/9.0f;

    public float scale;

    @Override
    public void onProgress(float scale) {
        long start = System.currentTimeMillis();
        this.scale = scale;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758470290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
