/*
 * Supplies the hash mixing step that RegularImmutableSet uses to pick its first probe slot.
 */
package app.collect;

/**
 * Hash spreading for open-addressed tables.
 */
public final class Hashing {
    /**
     * Mixes the bits of a hash code so that the low bits used as a table index vary.
     */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
