package i.b.a;

import c.b.a.H;
import c.b.a.d.d_2;
import c.b.a.p;

import f.B;
import f.J;

import g.e_2;
import g.g_2;

import i.j_2;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class b_2<T> implements j_2 {

    public static final B a = B.a("application/json; charset=UTF-8");
    public static final Charset b = Charset.forName("UTF-8");

    public final p c;
    public final H<T> d;

    public b_2(p gson, H<T> adapter) {
        this.c = gson;
        this.d = adapter;
    }

    @Override
    public Object a(Object value) {
        try {
            g_2 buffer = new g_2();
            Writer writer = new OutputStreamWriter(new e_2(buffer), b);
            p gson = c;
            if (gson.h) {
                // Non-executable prefix
                writer.write(")]}'\n");
            }
            d_2 jsonWriter = new d_2(writer);
            if (gson.i) {
                jsonWriter.f = "  ";
                jsonWriter.g = ": ";
            }
            jsonWriter.k = gson.g;
            d.a(jsonWriter, (T) value);
            jsonWriter.close();
            return new J(a, buffer.l());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
