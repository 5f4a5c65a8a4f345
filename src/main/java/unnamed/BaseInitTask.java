package unnamed;

import android.app.Application;

/** A start step that the Application runs with itself in hand. */
public abstract class BaseInitTask {

    protected final Application application;

    public BaseInitTask(Application application) {
        this.application = application;
    }

    public abstract void initComponents();
}
