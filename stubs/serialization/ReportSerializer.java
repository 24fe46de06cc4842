/*
 * The report encoder is built from one registered event encoder, and each field descriptor carries
 * its protobuf tag as annotation config.
 */
package serialization;

import ah.c;
import ah.d;
import ah.e_2;

import app.protobuf.encoding.Protobuf;
import app.protobuf.encoding.ProtobufConfig;
import app.protobuf.encoding.ProtobufEncoderEngine;
import app.protobuf.encoding.UnknownTypeEncoder;

import encoding.ReportEncoder;

import java.util.Collections;
import java.util.Map;

import report.CrashReport;

/**
 * Stand-in for the crash reporter's report serializer (the service is not here): its encoder writes
 * an event as timestamp (field 1), type (field 2) and log (field 3).
 */
public final class ReportSerializer {

    static final c TIMESTAMP = field("timestamp", 1);
    static final c TYPE = field("type", 2);
    static final c LOG = field("log", 3);

    static final d<CrashReport.Session.Event> EVENT_ENCODER = (value, context) -> {
        CrashReport.Session.Event event = (CrashReport.Session.Event) value;
        ((e_2) context).c(TIMESTAMP, event.timestamp).a(TYPE, event.type).a(LOG, event.log);
    };

    public static final ReportEncoder encoder = new ReportEncoder(new ProtobufEncoderEngine(
            Collections.singletonMap(CrashReport.Session.Event.class, EVENT_ENCODER), Collections.emptyMap(), UnknownTypeEncoder.INSTANCE));

    static c field(String name, int tag) {
        return new c(name, Collections.<Class<?>, Object>singletonMap(Protobuf.class, new ProtobufConfig(tag)), null);
    }
}
