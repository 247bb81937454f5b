/*
 * JNA struct holding an int length, then a data pointer, in that memory order; ByValue passes it
 * to native calls by value.
 */
package uniffi.scoring_core;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"len", "data"})
public class ForeignBytes extends Structure {
    public int len;
    public Pointer data;

    public static final class ByValue extends ForeignBytes implements Structure.ByValue {}
}
