package config;

public class SplashAdzConfig extends AdPlatConfig {
    /** Seconds the splash stays; negative means the default. */
    public double countDown = -1;
}
