package bidding;

/* A bid result that also carries the network's ad payload. */
public class BidResult extends bid.BidResult {
    private final String payLoad;

    public BidResult(String bidId, double price, String nurl, String lurl, String payLoad) {
        super(bidId, price, nurl, lurl);
        this.payLoad = payLoad;
    }

    public String getPayLoad() { return payLoad; }
}
