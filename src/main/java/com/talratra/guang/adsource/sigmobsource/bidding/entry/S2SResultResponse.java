/*
 * Mirrors the bid answer as nested lists: each Seatbid holds Bid entries, and each Bid has price,
 * nurl and lurl. Fields absent from the JSON stay null.
 */
package com.talratra.guang.adsource.sigmobsource.bidding.entry;

import java.util.List;

/** The Sigmob server-to-server bid answer, read from JSON. */
public class S2SResultResponse {

    public String bidid;
    public String nbr;
    public List<Seatbid> seatbid;

    public static class Seatbid {
        public List<Bid> bid;

        public static class Bid {
            /**
             * Price arrives as a String, so callers must parse it before comparing bids.
             */
            public String price;
            public String nurl;
            public String lurl;
        }
    }
}
