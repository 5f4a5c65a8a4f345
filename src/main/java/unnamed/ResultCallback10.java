package unnamed;

/** Told whether an animation or picture loaded. */
public interface ResultCallback10 {

    void success();

    void error();
}
