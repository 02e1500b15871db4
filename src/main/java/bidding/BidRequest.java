/*
 * Adds instl and sdkVer to the bid request, and overrides seven setters so a chain keeps the
 * bidding type. setTimestamp, setS2s_return_floor_price, setBidFloor and setBidFloorCur are not
 * overridden and return bid.BidRequest, so call them after setInstl and setSdkVer.
 */
package bidding;

public class BidRequest extends bid.BidRequest {
    public int instl;
    public String sdkVer;

    @Override public BidRequest setAppId(String v) { super.setAppId(v); return this; }
    @Override public BidRequest setPlacementId(String v) { super.setPlacementId(v); return this; }
    @Override public BidRequest setPlatId(String v) { super.setPlatId(v); return this; }
    @Override public BidRequest setAdzTag(String v) { super.setAdzTag(v); return this; }
    @Override public BidRequest setToken(String v) { super.setToken(v); return this; }
    @Override public BidRequest setzKey(String v) { super.setzKey(v); return this; }
    @Override public BidRequest setAdzType(int v) { super.setAdzType(v); return this; }
    public BidRequest setInstl(int v) { instl = v; return this; }
    public BidRequest setSdkVer(String v) { sdkVer = v; return this; }
}
