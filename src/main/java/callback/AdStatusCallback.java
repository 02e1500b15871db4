/*
 * Names listener.AdListener2 in the callback package without adding methods.
 */
package callback;

public interface AdStatusCallback extends listener.AdListener2 {
}
