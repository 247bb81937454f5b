/*
 * Pairs a byte array with a size value.
 */
package telvolio;

public final class Allocation {
    public final byte[] data;
    public final int size;

    public Allocation(int size, byte[] data) {
        this.data = data;
        this.size = size;
    }

}
