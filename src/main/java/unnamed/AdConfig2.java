package unnamed;

public class AdConfig2 {
}
