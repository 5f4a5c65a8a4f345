/*
 * Static Android network helpers: a connectivity check through ConnectivityManager, reduction of a
 * URL to its scheme, host and port, and flattening of multi-valued headers into single strings.
 * The methods share no state and can be called independently.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class NetworkUtils {
   public static boolean isNetworkConnected(Context context) {
      boolean connected = false;
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null active network counts
      // as disconnected.
      NetworkInfo info = ((ConnectivityManager)context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
      if(info != null && info.isConnected()) {
         connected = true;
      }

      return connected;
   }

   // Returns scheme://host[:port] of the given URL, or the input unchanged if it cannot be parsed.
   public static String getOrigin(String url) {
      // Null or empty input yields "".
      if(TextUtils.isEmpty(url)) {
         url = "";
      } else {
         try {
            URL parsed = new URL(url);
            int port = parsed.getPort();
            StringBuilder builder = new StringBuilder();
            StringBuilder origin = builder.append(parsed.getProtocol()).append("://").append(parsed.getHost());
            String portPart;
            if(port != -1) {
               portPart = ":" + port;
            } else {
               portPart = "";
            }

            url = origin.append(portPart).toString();
         } catch (Exception e) {
            ;
         }
      }

      return url;
   }

   public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
      StringBuilder builder = new StringBuilder();
      HashMap result = new HashMap();
      Iterator entries = headers.entrySet().iterator();

      while(entries.hasNext()) {
         Entry entry = (Entry)entries.next();
         List values = (List)entry.getValue();
         // One builder is reused, so it is cleared at the start of every entry.
         builder.delete(0, builder.length());
         if(values != null && values.size() > 0) {
            Iterator valueIterator = values.iterator();

            while(valueIterator.hasNext()) {
               String value = (String)valueIterator.next();
               builder.append(value).append(";");
            }
         }

         if(builder.length() > 0) {
            // Drops the trailing separator, so ["a=1","b=2"] becomes "a=1;b=2"; a null or empty
            // list gives "".
            builder.deleteCharAt(builder.length() - 1);
         }

         result.put(entry.getKey(), builder.toString());
      }

      return result;
   }
}
