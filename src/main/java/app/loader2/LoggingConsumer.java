/*
 * Consumer with two modes fixed by the constructor. Kind 0 logs a successful insert of an original
 * and transcoded path pair for a FilterRepository. Kind 1 forwards the value to an optional
 * wrapped consumer and then logs that the path ran. Any Throwable raised inside accept is rethrown
 * as is.
 */
package app.loader2;

import app.text.StringUtils;

import app.util.Logger2;

import app.rx.functions.Consumer;

public final class LoggingConsumer implements Consumer {

    public final int kind;
    public final Object target;
    public final String path;
    public final Object next;

    // kind 0: FilterRepository, kind 1: BlendFilter
    public LoggingConsumer(FilterRepository repository, String originalPath, String transcodingPath) {
        this.kind = 0;
        this.target = repository;
        this.path = originalPath;
        this.next = transcodingPath;
    }

    public LoggingConsumer(BlendFilter loader, Consumer consumer, String path) {
        this.kind = 1;
        this.target = loader;
        this.next = consumer;
        this.path = path;
    }

    @Override
    public void accept(Object value) {
        try {
            if (kind == 0) {
                String originalPath = path;
                String transcodingPath = (String) next;

                Logger2.log(6, "PreTranscodingInfoLoader",
                        "insert success, originalPath=" + originalPath + ", transcodingPath=" + transcodingPath);
                return;
            }

            Consumer consumer = (Consumer) next;
            String path = this.path;
            // A null wrapped consumer is allowed, and the success line is still logged.
            if (consumer != null) {
                // If the wrapped consumer throws, the success line is not logged.
                consumer.accept(value);
            }
            StringUtils.logConcat(path, " execute success", 6, "SmoothVideoInfoLoader");
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword here only ends the statement,
            // and the original Throwable, checked or not, propagates without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the wrapped consumer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
