/* The same hidden-string stand-in under another name: nothing is decoded. */
package codec;

public class KeyBuilder {
    public static String decode(byte[] data, byte[] key) {
        return strings.KeyBuilder.build(data, key);
    }
}
