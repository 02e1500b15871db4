/* Base of the app adapters that start an ad SDK with the app key when ads start. */
package adbase;

public abstract class AdSdkInitBase extends DauAdsApp {
}
