/*
 * Callback that receives either two identifier strings on success or an error message.
 */
package auth;

public interface CredentialsCallback {
    void onCredentialsRequestSuccess(String animalId, String adId);
    void onCredentialsRequestFailed(String err);
}
