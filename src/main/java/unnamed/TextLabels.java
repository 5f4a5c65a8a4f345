/*
 * Declares four string constants, each set once from StringDecoder when the interface is
 * initialized.
 */
package unnamed;

public interface TextLabels {
    String labelAlpha = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelBeta = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelGamma = StringDecoder.decode(new byte[]{}, new byte[]{});
    String labelDelta = StringDecoder.decode(new byte[]{}, new byte[]{});
}
