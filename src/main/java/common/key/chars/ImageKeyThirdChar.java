/*
 * Holds one fixed character in the public static field value.
 */
package common.key.chars;

public class ImageKeyThirdChar {
    public static final char value = 'k';
}
