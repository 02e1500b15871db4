package adconfig;

public class InterstitialConfig extends config.AdPlatConfig {
}
