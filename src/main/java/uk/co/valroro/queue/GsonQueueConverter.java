/*
 * Serializes queue entries for a Tape file queue and reads them back. toStream writes the object
 * as JSON text through a UTF-8 writer, and from decodes those bytes with the same Gson into the
 * class given at construction. Both directions must agree on the Gson setup and charset.
 */
package uk.co.valroro.queue;

import com.google.gson.Gson;
import com.squareup.tape.FileObjectQueue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Stores each queued object as its Gson JSON, in UTF-8.
 */
public class GsonQueueConverter<T> implements FileObjectQueue.Converter<T> {
    private final Gson gson;
    private final Class<T> type;

    public GsonQueueConverter(Gson gson, Class<T> type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T from(byte[] bytes) throws IOException {
        Reader reader = new InputStreamReader(new ByteArrayInputStream(bytes), "UTF-8");
        return gson.fromJson(reader, type);
    }

    @Override
    public void toStream(T object, OutputStream bytes) throws IOException {
        Writer writer = new OutputStreamWriter(bytes, "UTF-8");
        gson.toJson(object, writer);
        // Closing the writer flushes its buffered characters into the stream; without this the
        // stored entry could be empty or cut short.
        writer.close();
    }
}
