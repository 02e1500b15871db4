/* Stand-in for the Maticoo SDK. */
package com.zmaticoo.sdk.ads.rewardads;

public class MaticooRewardInfo { }
