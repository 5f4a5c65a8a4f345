package unnamed;

/** Told whether an animation or picture loaded. */
public interface AnimationLoadListener {

    void success();

    void error();
}
