/*
 * Value encoder that writes its input as a bare string or boolean through the value context,
 * chosen by kind.
 */
package json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class PrimitiveValueEncoder implements ValueEncoder {

    // 0 writes a String, any other value writes a Boolean
    public final int kind;

    public PrimitiveValueEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) context).add((String) obj);
                return;
            default:
                ((ValueEncoderContext) context).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
