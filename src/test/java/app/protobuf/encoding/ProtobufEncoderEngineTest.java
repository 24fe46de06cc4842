/*
 * Encodes one record through ProtobufEncoderEngine with an encoder that writes four fields, and
 * compares the output with hand-worked protobuf wire bytes.
 */
package app.protobuf.encoding;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class ProtobufEncoderEngineTest {

    static final class Record {
    }

    /**
     * Pairs a field name with a ProtobufConfig holding its tag, keyed under the Protobuf
     * annotation type.
     */
    static ah.c field(String name, int tag) {
        return new ah.c(name, Collections.<Class<?>, Object>singletonMap(Protobuf.class, new ProtobufConfig(tag)), null);
    }

    @Test
    public void recordEncodesToWireBytes() throws Exception {
        ah.d<Record> encoder = (value, context) -> ((ah.e_2) context)
                .a(field("name", 1), "hi")
                .d(field("count", 2), 150)
                .a(field("tags", 3), Collections.singletonMap("a", 1L))
                .d(field("empty", 4), 0);
        ProtobufEncoderEngine engine = new ProtobufEncoderEngine(
                Collections.singletonMap(Record.class, encoder), Collections.emptyMap(), UnknownTypeEncoder.INSTANCE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        engine.encode(new Record(), out);

        // 0x0A is tag 1 with length-delimited type, then 2 bytes "hi"; 0x10 is tag 2 as a varint,
        // and 150 becomes 0x96 0x01 in seven-bit groups (150 = 22 + 1×128, with 22 | 0x80 = 0x96);
        // 0x1A, 5 is tag 3 with a 5-byte map entry holding key "a" (0x0A, 1, 'a') and value 1
        // (0x10, 1); tag 4 with value 0 writes nothing.
        assertArrayEquals(new byte[]{0x0A, 2, 'h', 'i', 0x10, (byte) 0x96, 0x01, 0x1A, 5, 0x0A, 1, 'a', 0x10, 1},
                out.toByteArray());
    }
}
