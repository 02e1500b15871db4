/* The bid server's answer for one slot: bid id, price and the win (nurl) and loss (lurl) notice URLs. */
package bid;

public class BidResult {
    private final String bidId;
    private final double price;
    private final String nurl;
    private final String lurl;

    public BidResult(String bidId, double price, String nurl, String lurl) {
        this.bidId = bidId;
        this.price = price;
        this.nurl = nurl;
        this.lurl = lurl;
    }

    public String getBidId() { return bidId; }
    public double getPrice() { return price; }
    public String getNurl() { return nurl; }
    public String getLurl() { return lurl; }
}
