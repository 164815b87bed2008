/*
 * Bridges Retrofit and Gson in both directions. For each declared type a Gson TypeAdapter is
 * looked up once, when Retrofit asks for a converter, and then reused for every call. Responses
 * are streamed from the body's character stream into that adapter, and requests are written into
 * an in-memory buffer. Because it returns a converter for every type, Retrofit never reaches a
 * converter factory registered after it.
 */
package com.mg.common.services.okhttp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the bean-typed services: the response body is read as JSON into the
 * declared type (BaseResultBean, BaseResponse<T>, ...). Request bodies are written as JSON,
 * except that a String value (such as the encrypted "json" parameter put into an Object-typed
 * part map) is sent as plain text, so it reaches the server unquoted and unescaped.
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static MyGsonConverterFactory create() {
        // A default Gson: field names are used as declared and null fields are left out of written
        // JSON.
        return new MyGsonConverterFactory(new Gson());
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up here rather than in convert, so the reflective adapter building happens once
        // per service method instead of on every response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // Streams straight from the body, so the whole JSON is never held as one String.
                JsonReader jsonReader = gson.newJsonReader(value.charStream());
                try {
                    return adapter.read(jsonReader);
                } finally {
                    // The body is closed even when parsing throws, so the connection is released
                    // on malformed JSON too.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @SuppressWarnings("unchecked")
            @Override
            public RequestBody convert(Object value) throws IOException {
                // Checked on the runtime value, not on the declared type. A String placed in an
                // Object-typed part map, such as abc, goes out as abc in text/plain, where the
                // adapter would have written it as "abc" with quotes.
                if (value instanceof String) {
                    return RequestBody.create(MEDIA_TYPE_TEXT, (String) value);
                }
                Buffer buffer = new Buffer();
                // Text is encoded as UTF-8 into an okio Buffer, which is then handed over as an
                // immutable ByteString.
                Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
                JsonWriter jsonWriter = gson.newJsonWriter(writer);
                ((TypeAdapter<Object>) adapter).write(jsonWriter, value);
                // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer;
                // without it the last characters would stay in the writer and readByteString would
                // return a cut-off body.
                jsonWriter.close();
                return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
            }
        };
    }
}
