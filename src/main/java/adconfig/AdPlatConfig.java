package adconfig;

public class AdPlatConfig extends config.AdPlatConfig2 {
}
