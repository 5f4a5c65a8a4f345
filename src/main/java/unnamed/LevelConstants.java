/*
 * Defines the level constants 1, 2 and 3, and passes the constructor value on to ValueHolder2.
 */
package unnamed;

public class LevelConstants extends ValueHolder2 {
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public LevelConstants(int value) {
        super(value);
    }
}
