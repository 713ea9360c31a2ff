/*
 * Holds one fixed character in the public static field value.
 */
package common.key.chars;

public class GridKeySixthChar {
    public static final char value = 'x';
}
