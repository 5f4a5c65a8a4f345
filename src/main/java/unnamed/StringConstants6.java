/*
 * Holds named int and String constants, grouped into nested interfaces that other classes can read
 * or implement to use the names unqualified. Every field is implicitly public, static and final.
 * The int fields have literal initializers, so they are compile-time constants that javac copies
 * into each class that reads them, and a changed value reaches those classes only after they are
 * recompiled. The String fields are computed by StringDecoder.decode at run time, when their own
 * enclosing interface is initialized.
 */
package unnamed;

import java.io.File;

public interface StringConstants6 {
    /**
     * Because this value comes from a method call, it is not a constant expression. The first read
     * of firstCode, thirdCode or separator initializes StringConstants6 and runs both decode calls
     * in declaration order. If decode throws, that read fails with ExceptionInInitializerError,
     * and later reads fail with NoClassDefFoundError.
     */
    String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    String thirdCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * File.separator is "/" on Unix-like systems and "\" on Windows, so any path built with it
     * differs by platform.
     */
    String separator = File.separator;

    /**
     * A nested interface is initialized on its own. Reading StringPairA.firstCode runs only this
     * group's two decode calls, not those of the outer interface or of the other string groups.
     */
    interface StringPairA {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringPairB {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface BasicFlags {
        int secondCode = 2;
        int firstCode = 1;
    }

    /**
     * TripleFlags and TripleFlagsAlt hold the same values under the same names, so a stored int
     * cannot show which group it came from. ThreeLevelCodesC and ThreeLevelCodesD match in the
     * same way.
     */
    interface TripleFlags {
        int secondCode = 2;
        int firstCode = 1;
        int thirdCode = 3;
    }

    interface UnitFlag {
        int firstCode = 1;
    }

    interface TripleFlagsAlt {
        int secondCode = 2;
        int firstCode = 1;
        int thirdCode = 3;
    }

    /**
     * The values are not contiguous. Six fields hold 1 to 6 and seventhCode holds 9, so 7 and 8
     * match nothing, and a check such as value <= 7 misses seventhCode.
     */
    interface NineLevelCodes {
        int seventhCode = 9;
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    interface TwelveLevelCodes {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 12;
        int thirdCode = 3;
        int fifthCode = 8;
    }

    interface TwelveLevelCodesB {
        int seventhCode = 12;
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    interface EightLevelCodes {
        int seventhCode = 8;
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 10;
        int thirdCode = 3;
        int fifthCode = 9;
    }

    /**
     * The three values 1, 2 and 4 are distinct single bits, so any OR of them is unique; for
     * example, 1 | 4 = 5 still shows both members. ThreeLevelCodesB holds the same values.
     */
    interface ThreeLevelCodes {
        int secondCode = 2;
        int firstCode = 1;
        int fourthCode = 4;
    }

    interface TwelveLevelCodesC {
        int secondCode = 2;
        int eighthCode = 8;
        int firstCode = 1;
        int sixthCode = 12;
        int fourthCode = 4;
        int ninthCode = 9;
    }

    /**
     * negativeOneCode is deprecated, so javac warns at each use. The other fields hold 1, 2 and 5,
     * with fourthCode holding 2, so no field here holds 3 or 4.
     */
    interface FiveLevelCodes {
        @Deprecated
        int negativeOneCode = -1;
        int fourthCode = 2;
        int firstCode = 1;
        int fifthCode = 5;
    }

    interface TwelveLevelCodesD {
        int seventhCode = 12;
        int secondCode = 2;
        int fifthCode = 5;
        int firstCode = 1;
        int ninthCode = 9;
        int fourthCode = 4;
        int eighthCode = 8;
    }

    interface EightLevelCodesB {
        int sixthCode = 6;
        int firstCode = 1;
        int eighthCode = 8;
    }

    interface ThreeLevelCodesB {
        int secondCode = 2;
        int firstCode = 1;
        int fourthCode = 4;
    }

    interface SevenLevelCodes {
        int seventhCode = 7;
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
   }

    interface StringQuad {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringTriple {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ThreeLevelCodesD {
        int secondCode = 2;
        int firstCode = 1;
        int thirdCode = 3;
    }

    /**
     * FourLevelCodes, FourLevelCodesB, FourLevelCodesC and FourLevelCodesD all map the same four
     * names to 1 through 4.
     */
    interface FourLevelCodes {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int thirdCode = 3;
    }

    interface ThreeLevelCodesC {
        int secondCode = 2;
        int firstCode = 1;
        int thirdCode = 3;
    }

    interface OneFlag {
        int firstCode = 1;
    }

    interface OneFlagB {
        int firstCode = 1;
    }

    /**
     * firstCode is 0, which is also the default for an int field or array element that was never
     * assigned, so a stored 0 cannot be told apart from an unset one.
     */
    interface ZeroOneFlags {
        int secondCode = 1;
        int firstCode = 0;
    }

    interface FourLevelCodesB {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int thirdCode = 3;
    }

    interface FiveLevelCodesB {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    interface FourLevelCodesC {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int thirdCode = 3;
    }

    interface FiveLevelCodesC {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
    }
    
    interface FourLevelCodesD {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int thirdCode = 3;
    }

    /**
     * Values run from 1 to 7, then eighthCode, ninthCode and tenthCode hold 9, 10 and 11. No field
     * holds 8, so ninthCode - firstCode is 9, not 8.
     */
    interface TenLevelCodes {
        int eighthCode = 9;
        int seventhCode = 7;
        int ninthCode = 10;
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
        int tenthCode = 11;
    }

    /**
     * sixthCode holds 7 and seventhCode holds 6, the reverse of SevenLevelCodes. The same name
     * therefore yields different ints in the two groups.
     */
    interface SevenLevelCodesB {
        int seventhCode = 6;
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 7;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    /**
     * SixLevelCodes, SixLevelCodesB and SixLevelCodesC map identical names to 1 through 6.
     */
    interface SixLevelCodes {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    interface SixLevelCodesB {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    interface SixLevelCodesC {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int sixthCode = 6;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    interface TwoLevelCodes {
        int secondCode = 2;
        int firstCode = 1;
    }

    interface FiveLevelCodesD {
        int secondCode = 2;
        int fourthCode = 4;
        int firstCode = 1;
        int thirdCode = 3;
        int fifthCode = 5;
    }

    /**
     * The values cover 1 to 11, but fifthCode and fifthCode2 both hold 5. A switch with case
     * labels for both would not compile, and a lookup by value cannot tell them apart.
     */
    interface TwelveCodes {
        int eleventhCode = 10;
        @Deprecated
        int eighthCode = 7;
        int seventhCode = 6;
        int ninthCode = 8;
        int secondCode = 2;
        int fourthCode = 4;
        int twelfthCode = 11;
        int firstCode = 1;
        int fifthCode = 5;
        /**
         * thirdCode and fifthCode2 are deprecated while fifthCode is not. Moving callers from
         * fifthCode2 to fifthCode keeps the value 5 without the warning.
         */
        @Deprecated
        int thirdCode = 3;
        @Deprecated
        int fifthCode2 = 5;
        int tenthCode = 9;
    }

    /**
     * The fourteen fields hold each value from 2 to 15 exactly once, so 0 and 1 match no field.
     * thirdCode holds 9 and seventhCode holds 7, and both are deprecated.
     */
    interface FifteenCodes {
        int eleventhCode = 12;
        int eighthCode = 8;
        @Deprecated
        int seventhCode = 7;
        int ninthCode = 10;
        int secondCode = 3;
        int fourthCode = 4;
        int fourteenthCode = 15;
        int twelfthCode = 13;
        int firstCode = 2;
        int sixthCode = 6;
        @Deprecated
        int thirdCode = 9;
        int fifthCode = 5;
        int thirteenthCode = 14;
        int tenthCode = 11;
    }

    /**
     * The eighteen values are distinct but sparse, running from 1 to 27; 3, 9 to 11, 13, 14, 18,
     * 19 and 24 belong to no field. seventhCode is 22 while eighthCode is 8, so name order does
     * not follow numeric order.
     */
    interface EighteenCodes {
        int eleventhCode = 16;
        int eighthCode = 8;
        int seventhCode = 22;
        int sixteenthCode = 26;
        int fifteenthCode = 23;
        int ninthCode = 12;
        int secondCode = 2;
        int fourthCode = 5;
        int fourteenthCode = 21;
        int eighteenthCode = 27;
        int twelfthCode = 17;
        int firstCode = 1;
        int sixthCode = 7;
        int seventeenthCode = 25;
        int thirdCode = 4;
        int fifthCode = 6;
        int thirteenthCode = 20;
        int tenthCode = 15;
    }

    /**
     * These twelve fields hold 3, 5 to 13, 22 and 23. No field holds 1, 2 or 4.
     */
    interface ThirteenCodes {
        int eleventhCode = 13;
        int eighthCode = 10;
        int seventhCode = 9;
        int ninthCode = 11;
        int secondCode = 5;
        int fourthCode = 7;
        int twelfthCode = 23;
        int firstCode = 3;
        int sixthCode = 22;
        int thirdCode = 6;
        int fifthCode = 8;
        int tenthCode = 12;
    }

    /**
     * StringPairC and StringPairD reuse the field names of StringPairA and StringPairB. A class
     * implementing two of them gets a compile error for an ambiguous reference if it reads
     * firstCode unqualified.
     */
    interface StringPairC {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringPairD {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reading any one of these eighteen fields initializes StringTableB and runs all eighteen
     * decode calls in order. A failure in any one call therefore makes the whole group unreadable.
     */
    interface StringTableB {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventhCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ninthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eleventhCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twelfthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventeenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StringTableA {
        String firstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * thirdCode draws a deprecation warning at each use, but it is still decoded with the
         * other twenty-three fields whenever StringTableA is initialized.
         */
        @Deprecated
        String thirdCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventhCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ninthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eleventhCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twelfthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sixteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventeenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nineteenthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentiethCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyFirstCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentySecondCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyThirdCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twentyFourthCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
