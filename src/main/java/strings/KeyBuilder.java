/*
 * Stand-in for the app's hidden-string builder. The strings stay hidden: nothing is decoded, and
 * every call answers an empty string.
 */
package strings;

public class KeyBuilder {
    public static String build(byte[] data, byte[] key) {
        return "";
    }
}
