package adconfig;

public class RewardedAdPlatConfig extends config.RewardedAdPlatConfig {
}
