/*
 * Nests string constants two levels deep under label and hint groups. Each value comes from
 * StringDecoder when its own interface is first initialized, so inner and outer groups initialize
 * independently.
 */
package unnamed;

public interface TextKeys2 {
    interface Labels{
        String labelText=StringDecoder.decode(new byte[]{}, new byte[]{});
        interface NestedLabels{
            String nestedLabel=StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    interface Hints{
         String hintText= StringDecoder.decode(new byte[]{}, new byte[]{});
        interface InnerHints{
            String innerHint=StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
