/*
 * Writes values as JSON through an Android JsonWriter, serving as both the object context (named
 * fields) and the value context (bare values) of the Firebase encoders API. encodeValue picks the
 * JSON shape from the runtime type in a fixed order: null, numbers, arrays (byte arrays as
 * Base64), collections, String-keyed maps, registered object encoders, registered value encoders,
 * enum names, then the fallback encoder. Encoders write back through the add methods, which lead
 * into encodeField and encodeValue, so nested values recurse on the same writer.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonDataWriter implements ObjectEncoderContext, ValueEncoderContext {

    /**
     * Used for a non-enum type that has no registered encoder; its output is wrapped in braces.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, a null field is dropped along with its name; when false, the name is written with
     * a JSON null.
     */
    public final boolean ignoreNullValues;
    /**
     * Looked up by exact runtime class, so a subclass does not inherit its parent's encoder.
     */
    public final Map objectEncoders;
    /**
     * Final and set to true, so checkOpen never throws in this class.
     */
    public final boolean open = true;
    public final Map valueEncoders;
    public final JsonWriter writer;

    public JsonDataWriter(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder mapEntryEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, long value) throws IOException {
        String str = descriptor.getName();
        checkOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    public final JsonDataWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // A bare null is always written as JSON null here; dropping nulls happens only in
        // encodeField.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers are checked before arrays and registered encoders, so an encoder registered for
        // a Number subclass is never reached.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else {
            boolean isArray = obj.getClass().isArray();
            if (isArray) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkOpen();
                    // Flag 2 is Base64.NO_WRAP, so the string has no line breaks: bytes {1, 2, 3}
                    // become "AQID".
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                } else {
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        for (int value : (int[]) obj) {
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof long[]) {
                        for (long value : (long[]) obj) {
                            checkOpen();
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof double[]) {
                        for (double value : (double[]) obj) {
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean value : (boolean[]) obj) {
                            jsonWriter.value(value);
                        }
                    } else if (obj instanceof Number[]) {
                        for (Number number : (Number[]) obj) {
                            encodeValue(number);
                        }
                    } else {
                        // Any other array is taken as Object[] and its elements recurse, so a
                        // String[][] becomes an array of arrays.
                        for (Object element : (Object[]) obj) {
                            encodeValue(element);
                        }
                    }
                    jsonWriter.endArray();
                }
            } else if (obj instanceof Collection) {
                // Elements are written in the collection's iteration order.
                jsonWriter.beginArray();
                Iterator it = ((Collection) obj).iterator();
                while (it.hasNext()) {
                    encodeValue(it.next());
                }
                jsonWriter.endArray();
            } else if (obj instanceof Map) {
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // A non-String key fails this cast with ClassCastException, which is
                        // rethrown as an EncodingException naming the key and its class.
                        encodeField((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
            } else {
                // Object encoders are checked before value encoders, so a class registered in both
                // is written as an object.
                ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    jsonWriter.beginObject();
                    objectEncoder.encode(obj, this);
                    jsonWriter.endObject();
                } else {
                    ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                    if (valueEncoder != null) {
                        // A value encoder writes one bare value through add(String) or
                        // add(boolean), with no braces around it.
                        valueEncoder.encode(obj, this);
                    } else if (obj instanceof Enum) {
                        String name = ((Enum) obj).name();
                        checkOpen();
                        jsonWriter.value(name);
                    } else {
                        jsonWriter.beginObject();
                        this.fallbackEncoder.encode(obj, this);
                        jsonWriter.endObject();
                    }
                }
            }
        }
        return this;
    }

    /**
     * Writes a named field; map entries and add(FieldDescriptor, Object) both come through here.
     */
    public final JsonDataWriter encodeField(String str, Object obj) throws IOException {
        boolean ignoreNulls = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        if (ignoreNulls) {
            if (obj == null) {
                return this;
            }
            checkOpen();
            jsonWriter.name(str);
            encodeValue(obj);
        } else {
            checkOpen();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, Object obj) throws IOException {
        encodeField(descriptor.getName(), obj);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        checkOpen();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkOpen();
        this.writer.value(value);
        return this;
    }
}
