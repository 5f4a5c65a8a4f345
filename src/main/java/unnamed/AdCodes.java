/*
 * Integer codes, grouped as top-level state values plus nested error, event and state groups; as
 * interface fields they are all implicitly public static final compile-time constants. No value
 * repeats across the groups, so a single int shows which group it came from, and 12 and 27 to 32
 * belong to no group within the range 0 to 57. State codes are split between the outer interface
 * (0, 51, 55) and AdStateCodes (52 to 54).
 */
package unnamed;

public interface AdCodes {

    int STATE_0 = 0;

    int STATE_51 = 51;

    int STATE_55 = 55;

    interface AdErrorCodes {

        int ERROR_1 = 1;

        int ERROR_2 = 2;

        int ERROR_3 = 3;

        int ERROR_4 = 4;

        int ERROR_10 = 10;

        int ERROR_11 = 11;

        int ERROR_13 = 13;

        int ERROR_14 = 14;

        int ERROR_15 = 15;

        int ERROR_21 = 21;

        int ERROR_22 = 22;

        int ERROR_23 = 23;

        int ERROR_24 = 24;

        int ERROR_34 = 34;

        int ERROR_35 = 35;

        int ERROR_36 = 36;

        int ERROR_37 = 37;

        int ERROR_38 = 38;

        int ERROR_39 = 39;

        int ERROR_40 = 40;

        int ERROR_41 = 41;

        int ERROR_42 = 42;

        int ERROR_43 = 43;

        int ERROR_44 = 44;

        int ERROR_45 = 45;

        int ERROR_46 = 46;

        int ERROR_47 = 47;

        int ERROR_48 = 48;

        int ERROR_49 = 49;

        int ERROR_56 = 56;

        int ERROR_57 = 57;
    }

    interface AdEventCodes {

        int EVENT_5 = 5;

        int EVENT_6 = 6;

        int EVENT_7 = 7;

        int EVENT_8 = 8;

        int EVENT_9 = 9;

        int EVENT_16 = 16;

        int EVENT_17 = 17;

        int EVENT_18 = 18;

        int EVENT_19 = 19;

        int EVENT_20 = 20;

        int EVENT_25 = 25;

        int EVENT_26 = 26;

        int EVENT_33 = 33;

        int EVENT_50 = 50;
    }

    interface AdStateCodes {

        int STATE_52 = 52;

        int STATE_53 = 53;

        int STATE_54 = 54;
    }

}
