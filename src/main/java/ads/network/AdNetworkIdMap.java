package ads.network;

import java.util.HashMap;

public class AdNetworkIdMap {

    public static HashMap<String, String> network_id_map = new HashMap<>();

    static {
        network_id_map.put("admob", "4");
        network_id_map.put("ad manager", "4");
        network_id_map.put("amazon", "59");
        network_id_map.put("applovin", "8");
        network_id_map.put("bidmachine", "69");
        network_id_map.put("bigo", "524");
        network_id_map.put("chartboost", "29");
        network_id_map.put("fyber", "19");
        network_id_map.put("inneractive", "19");
        network_id_map.put("dt exchange", "19");
        network_id_map.put("inmobi", "80");
        network_id_map.put("ironsource", "18");
        network_id_map.put("vungle", "7");
        network_id_map.put("liftoff", "7");
        network_id_map.put("line", "522");
        network_id_map.put("facebook", "17");
        network_id_map.put("meta", "17");
        network_id_map.put("mbridge", "15");
        network_id_map.put("mintegral", "15");
        network_id_map.put("moloco", "549");
        network_id_map.put("mytarget", "33");
        network_id_map.put("pangle", "81");
        network_id_map.put("pubmatic", "513");
        network_id_map.put("reklamup", "70");
        network_id_map.put("tradplus", "58");
        network_id_map.put("unity", "6");
        network_id_map.put("verve", "50");
        network_id_map.put("hybid", "50");
        network_id_map.put("yandex", "63");
        network_id_map.put("zmaticoo", "542");
    }
}
