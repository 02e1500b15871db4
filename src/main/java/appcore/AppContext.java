/*
 * Exposes app.AppContext under the appcore package, adding no members.
 */
package appcore;

public class AppContext extends app.AppContext {
}
