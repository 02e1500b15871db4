/*
 * Zone config for rewarded ads; it adds no fields to AdPlatConfig.
 */
package config;

public class RewardedAdPlatConfig extends AdPlatConfig {
}
