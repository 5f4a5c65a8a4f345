package unnamed;

import java.util.ArrayList;

/** The request-frequency rules of the global ad config, as the last config handed them over. */
public class AdFreqController {
    public static int freqTime;
    public static int freqAdIdCeil;
    public static int fillSkipRate;
    public static ArrayList<String> fillAudience;

    public static void applyDetail(int freqTime, int freqAdIdCeil, int fillSkipRate, ArrayList<String> fillAudience) {
        AdFreqController.freqTime = freqTime;
        AdFreqController.freqAdIdCeil = freqAdIdCeil;
        AdFreqController.fillSkipRate = fillSkipRate;
        AdFreqController.fillAudience = fillAudience;
    }
}
