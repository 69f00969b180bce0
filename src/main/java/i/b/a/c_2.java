package i.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

public final class c_2<T> implements Converter {

    public final Gson a;
    public final TypeAdapter<T> b;

    public c_2(Gson gson, TypeAdapter<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Gson gson = a;
        // Reuse the body's cached reader, or create one using the declared charset
        Reader reader = body.charStream();
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = b.read(jsonReader);
            JsonToken jsonToken = jsonReader.peek();
            if (jsonToken != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }
}
