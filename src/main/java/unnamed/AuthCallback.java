/*
 * Callback for authentication results, with status codes from 0 for success to 3 for unknown.
 */
package unnamed;

public interface AuthCallback {

   void onSuccess();

   void onResult(int code, String message);

   interface AuthStatus {
      int CODE_SUCCESS = 0;
      int CODE_CANCEL = 1;
      int CODE_ERROR = 2;
      int CODE_UNKNOWN = 3;
   }
}
