package i.b.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class b_2<T> implements Converter {

    public static final MediaType a = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");

    public final Gson c;
    public final TypeAdapter<T> d;

    public b_2(Gson gson, TypeAdapter<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object convert(Object value) {
        try {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), b);
            Gson gson = c;
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            d.write(jsonWriter, (T) value);
            jsonWriter.close();
            return RequestBody.create(a, buffer.readByteString());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
