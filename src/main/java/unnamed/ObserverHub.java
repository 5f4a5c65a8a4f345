package unnamed;

import java.util.Observable;

/** The observers of a waterfall layer (its bid group): every record handed to it reaches them. */
public class ObserverHub extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
