/* Stand-in for the Maticoo SDK (not served). */
package com.zmaticoo.sdk.base.common;

public class MaticooIds {
    public final String placementId;
    public MaticooIds(String placementId) { this.placementId = placementId; }
}
