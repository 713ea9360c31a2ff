/*
 * Holds one fixed character in the public static field value.
 */
package common.key.chars;

public class ImageKeyFourthChar {
    public static final char value = '2';
}
