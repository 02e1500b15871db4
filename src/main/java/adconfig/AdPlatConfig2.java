package adconfig;

public class AdPlatConfig2 extends AdPlatConfig {
}
