/*
 * Makes the callback package's InitCallback available in the init package, adding nothing.
 */
package init;

public interface InitCallback extends callback.InitCallback {
}
