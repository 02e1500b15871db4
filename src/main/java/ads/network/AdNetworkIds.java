package ads.network;

public class AdNetworkIds {

    public static int unityId = 6;
    public static int vungleId = 7;
    public static int admobId = 4;

    public static String[] extraNetworks = {};
}
