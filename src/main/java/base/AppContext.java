/*
 * Exposes app.AppContext under the base package, adding no members.
 */
package base;

public class AppContext extends app.AppContext {
}
