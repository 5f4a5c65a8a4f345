/*
 * Single-method interface whose implementers return an IiIii1li<?> from getScope.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(
   version = "1.4"
)
public interface ScopeProvider {
   IiIii1li<?> getScope();
}
