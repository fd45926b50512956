/*
 * Declares an empty class with no fields or methods.
 */
package id.zelory.benih.util;

public class BenihNetworkUtils {
}
