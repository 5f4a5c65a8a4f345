/*
 * Merges AppContextProvider and FunctionInnerBuy into one type that also carries a decoded string
 * constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyConstants extends AppContextProvider, FunctionInnerBuy {
    String value = StringDecoder.decode(new byte[] {},new byte[] {});
}
