/*
 * Exposes base.SettingsStore's manifest settings under appcore, adding no members.
 */
package appcore;

public class SettingsStore extends base.SettingsStore {
}
