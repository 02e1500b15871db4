package download2;

public interface AdListener2 {
    void onAdFail();

    void onAdLoad();
}
