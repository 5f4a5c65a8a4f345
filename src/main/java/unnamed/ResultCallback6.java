package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback6 {
    void onResult(@Nullable ValueHolder result);
}
