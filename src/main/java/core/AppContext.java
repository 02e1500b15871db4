/*
 * Makes the app-level context class available in the core package, unchanged.
 */
package core;

public class AppContext extends app.AppContext {
}
