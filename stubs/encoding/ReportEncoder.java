package encoding;

import app.protobuf.encoding.ProtobufEncoderEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Base64;

/**
 * Stand-in for the crash reporter's report encoder (the service is not here): encodes a report
 * object in the app's event encoding and writes the bytes as Base64 text.
 */
public final class ReportEncoder {

    public final ProtobufEncoderEngine engine;

    public ReportEncoder(ProtobufEncoderEngine engine) {
        this.engine = engine;
    }

    public void encode(Object value, Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        engine.encode(value, bytes);
        writer.write(Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }
}
