package adutil;

public class AdsHelper extends manager.AdsHelper {
    public static manager.AdsHelper getInstance() {
        return manager.AdsHelper.getInstance();
    }
}
