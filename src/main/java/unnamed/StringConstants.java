/*
 * Holds 58 shared text values, each produced at run time by StringDecoder.decode rather than
 * written as a literal. Interface fields are implicitly public, static and final. Because these
 * initialisers are method calls, they are not compile-time constants, so the compiler cannot
 * inline them into other classes. The first read of any one of them initialises the interface and
 * decodes every value once, in declaration order. If any decode call throws during that step, the
 * read fails with an ExceptionInInitializerError, and later reads fail as well, so one bad entry
 * breaks access to all of them.
 */
package unnamed;

/**
 * An interface is used only as a holder for these fields, with no methods. Classes can read the
 * values by qualified name or by implementing it.
 */
public
interface StringConstants
{
    /**
     * Decoded first when the interface initialises. Later entries are decoded after this one, so a
     * decode call must not depend on a value further down the list, or it would see null.
     */
    String textConstant01=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant02=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant03=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant04=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant05=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant06=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant07=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant08=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant09=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant10=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant11=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant12=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant13=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant14=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant15=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant16=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant17=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant18=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant19=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant20=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant21=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant22=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant23=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant24=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant25=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant26=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant27=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant28=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant29=StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Each entry is independent of its neighbours. Removing or reordering one changes nothing
     * else, though any class that reads it by name must also change.
     */
    String textConstant30=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant31=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant32=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant33=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant34=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant35=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant36=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant37=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant38=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant39=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant40=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant41=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant42=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant43=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant44=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant45=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant46=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant47=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant48=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant49=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant50=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant51=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant52=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant53=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant54=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant55=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant56=StringDecoder.decode(new byte[]{},new byte[]{});

    String textConstant57=StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * The last of the 58 values. It is decoded after all the others, once per process, and then
     * stays fixed.
     */
    String textConstant58=StringDecoder.decode(new byte[]{},new byte[]{});
}
