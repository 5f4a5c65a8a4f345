/*
 * Binds a file and an UpdateInfo listener to an abstract task through bind(), and isAvailable()
 * runs execute() only when that file exists, printing any exception and returning false instead.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedTask {
    public File file;
    public UpdateInfo listener;

    public final boolean isAvailable() {
        if (file!= null && file.exists()) {
            try {
                return execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public abstract void prepare() throws Exception;

    public abstract boolean execute() throws Exception;

    public final void bind(UpdateInfo listener, File f) {
        this.listener = listener;
        file = f;
    }

}
