package unnamed;

import android.view.ViewGroup;

/** Takes over the showing of a controller's ad into the container of its ad state. */
public interface AdDelegate {
    void handle(ViewGroup container);
}
