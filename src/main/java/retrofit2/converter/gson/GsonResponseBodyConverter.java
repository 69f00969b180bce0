/*
 * Parses a response body into one value with the Gson adapter and requires that nothing follows
 * that value. The body is closed whether parsing succeeds or fails.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // Reuse the body's cached reader, or create one using the declared charset
        Reader reader = body.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            JsonToken jsonToken = jsonReader.peek();
            // Trailing content after the first value, such as a second JSON object, makes the call
            // fail instead of being silently dropped.
            if (jsonToken != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closing in finally releases the body even when read or peek throws.
            body.close();
        }
    }
}
