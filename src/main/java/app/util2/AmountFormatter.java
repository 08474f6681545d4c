package app.util2;

import java.math.BigDecimal;

/**
 * Money amounts, which the backend counts in fen, as yuan.
 */
public class AmountFormatter {

    /** An amount in fen as yuan with two decimals: 1990 gives "19.90". */
    public static String format(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }
}
