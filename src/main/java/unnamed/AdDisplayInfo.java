package unnamed;

/**
 * What a listener learns about an ad once it is displayed.
 */
public class AdDisplayInfo {
}
