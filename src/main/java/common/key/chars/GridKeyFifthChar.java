/*
 * Holds one fixed character in the public static field value.
 */
package common.key.chars;

public class GridKeyFifthChar {
    public static final char value = 'd';
}
