/*
 * Pairs a zone code with that zone's ad id values string.
 */
package config;

public class AdUnitConfig {
    public String adzCode;
    public String adIdVals;
}
