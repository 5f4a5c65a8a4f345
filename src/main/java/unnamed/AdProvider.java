/*
 * Implementations return a new or shared LoginDialogFlow from createSpec.
 */
package unnamed;

public interface AdProvider {
    LoginDialogFlow createSpec();
}
