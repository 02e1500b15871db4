package sdk;

public class SdkInfo {
    public static String version = "3.1.1";
}
