package i.b.a;

import c.b.a.H;
import c.b.a.p;
import c.b.a.v;

import f.B;
import f.O;
import f.a.e_2;

import g.i_2;

import i.j_2;

import java.io.Reader;
import java.nio.charset.Charset;

public final class c_2<T> implements j_2 {

    public final p a;
    public final H<T> b;

    public c_2(p gson, H<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public Object a(Object value) {
        O body = (O) value;
        p gson = a;
        // Reuse the body's cached reader, or create one using the declared charset
        Reader reader = body.a;
        if (reader == null) {
            i_2 source = body.k();
            B contentType = body.j();
            Charset charset;
            if (contentType != null) {
                charset = e_2.i;
                try {
                    String charsetName = contentType.e;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException ignored) {
                }
            } else {
                charset = e_2.i;
            }
            reader = new O.a_2(source, charset);
            body.a = reader;
        }
        c.b.a.d.b_2 jsonReader = gson.a(reader);
        try {
            T result = b.a(jsonReader);
            c.b.a.d.c_2 jsonToken = jsonReader.z();
            if (jsonToken != c.b.a.d.c_2.END_DOCUMENT) {
                throw new v("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            body.close();
        }
    }
}
