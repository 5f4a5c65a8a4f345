/*
 * Extends java.util.Observable with a readable second list of observers, kept in step with the
 * superclass's own registry. addObserver and deleteObservers update both lists while holding the
 * object's lock. getObservers exposes that list. notifyObservers marks the state as changed before
 * delegating, so each call reaches the registered observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ObserverTrackingObservable extends Observable {

    private final List<Observer> observers = new ArrayList<>();

    /**
     * 添加观察者
     *
     * @param observer 观察者
     */
    @Override
    public synchronized void addObserver(Observer observer) {
        long currentTimeMillis = System.currentTimeMillis();
        super.addObserver(observer);
        if (observer == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1710758470161L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Duplicates are skipped, matching Observable's rule that an observer is registered only
        // once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470161L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除所有观察者
     */
    @Override
    public synchronized void deleteObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        super.deleteObservers();
        // The mirror is cleared together with the superclass registry, so both stay empty at the
        // same time.
        observers.clear();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470161L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public List<Observer> getObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the backing list itself, read without the lock; changes made through it do not
        // reach the superclass registry.
        List<Observer> observers = this.observers;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470161L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return observers;
    }

    /**
     * 通知观察者
     *
     * @param arg 通知参数
     */
    @Override
    public void notifyObservers(Object arg) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without setChanged, Observable.notifyObservers returns without calling anyone because
        // hasChanged is false; the superclass clears the flag again after notifying.
        setChanged();
        super.notifyObservers(arg);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470161L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
