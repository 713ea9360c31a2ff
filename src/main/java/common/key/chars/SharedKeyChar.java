/*
 * Holds one fixed character in the public static field value.
 */
package common.key.chars;

public class SharedKeyChar {
    public static final char value = '7';
}
