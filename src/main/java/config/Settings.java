package config;

import app.launch.Logger3;
import strings.KeyBuilder;

public class Settings {
    public static String tagPrefix;
    public static String tagDownload;
    public static String tagError;
    public static String tagAd;
    public static String tagTimer;
    public static String tagRequest;
    public static String tagCache;
    public static String tagHttp;
    public static String tagSdk;
    public static String tagConfig;
    private static String tagPrivate;
    private static boolean loggingEnabled;

    public static void logWarning(String message) {
        if (loggingEnabled) {
            Logger3.getInstance().warn(message);
        }
    }

    public static void logInfo(String message) {
        if (loggingEnabled) {
            Logger3.getInstance().info(message);
        }
    }

    static {
        tagPrefix = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagDownload = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagError = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagAd = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagTimer = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagRequest = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagCache = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagHttp = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagSdk = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagConfig = KeyBuilder.build(new byte[] {}, new byte[] {});
        tagPrivate = KeyBuilder.build(new byte[] {}, new byte[] {});
        loggingEnabled = false;
    }
}
