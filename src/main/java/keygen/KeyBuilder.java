/* The same hidden-string stand-in under another name: nothing is decoded. */
package keygen;

public class KeyBuilder extends strings.KeyBuilder {
}
