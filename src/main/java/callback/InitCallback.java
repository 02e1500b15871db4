/* Result of an ad SDK initialisation. */
package callback;

public interface InitCallback {
    void onInitSucceed(Object result);
    void onInitFail(Object error);
}
