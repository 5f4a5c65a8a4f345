/*
 * Single-method callback through which a successful result of type T is delivered to onSuccess.
 */
package unnamed;

public interface ResultCallback4<T>
{
	void onSuccess(T output);

}
