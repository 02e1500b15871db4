/* Server-side bid request built by a slot's preLoadBid; sent as JSON by the bidding manager. */
package bid;

public class BidRequest {
    /**
     * Public fields; any left unset keep Java defaults: null strings, zero numbers and false.
     */
    public String appId, placementId, platId, adzTag, token, zKey;
    public int adzType;
    public long timestamp;
    public boolean s2s_return_floor_price;
    public double bidFloor;
    public String bidFloorCur;

    /**
     * Each setter assigns one field and returns this same request, so a whole request is built in
     * one chained expression.
     */
    public BidRequest setAppId(String v) { appId = v; return this; }
    public BidRequest setPlacementId(String v) { placementId = v; return this; }
    public BidRequest setPlatId(String v) { platId = v; return this; }
    public BidRequest setAdzTag(String v) { adzTag = v; return this; }
    public BidRequest setToken(String v) { token = v; return this; }
    public BidRequest setzKey(String v) { zKey = v; return this; }
    public BidRequest setAdzType(int v) { adzType = v; return this; }
    public BidRequest setTimestamp(long v) { timestamp = v; return this; }
    public BidRequest setS2s_return_floor_price(boolean v) { s2s_return_floor_price = v; return this; }
    public BidRequest setBidFloor(double v) { bidFloor = v; return this; }
    public BidRequest setBidFloorCur(String v) { bidFloorCur = v; return this; }
}
