/*
 * Names listener.RewardedAdStatusCallback in the callback package without adding methods.
 */
package callback;

public interface RewardedAdStatusCallback extends listener.RewardedAdStatusCallback {
}
