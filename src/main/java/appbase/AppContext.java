/*
 * Exposes app.AppContext under the appbase package, adding no members.
 */
package appbase;

public class AppContext extends app.AppContext {
}
