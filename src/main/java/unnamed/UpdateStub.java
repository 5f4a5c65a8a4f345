/*
 * Declares an empty class with no fields and no methods.
 */
package unnamed;

public class UpdateStub {
}
