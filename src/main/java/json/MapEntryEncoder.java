/*
 * Object encoder whose job is picked by kind. Kind 1 writes a Map.Entry as key and value fields
 * into the object context. Any other kind throws an EncodingException naming the object's class.
 */
package json;

import java.io.IOException;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import mapentry.MapEntryFields;

public final class MapEntryEncoder implements ObjectEncoder {

    // 1 encodes a map entry; any other value reports a missing encoder
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                // getCanonicalName returns null for anonymous and local classes, and the message
                // then shows "null".
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                // Goes through add(FieldDescriptor, Object), so a null key or value follows the
                // context's null rule.
                objectEncoderContext.add(MapEntryFields.KEY, entry.getKey());
                objectEncoderContext.add(MapEntryFields.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
