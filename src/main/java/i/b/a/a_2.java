package i.b.a;

import c.b.a.H;
import c.b.a.p;

import f.L;
import f.O;

import i.G;
import i.j_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class a_2 extends j_2.a_2 {
    public final p a;

    public a_2(p gson) {
        this.a = gson;
    }

    @Override
    public j_2<?, L> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, G retrofit) {
        H<?> adapter = a.a(new c.b.a.c.a_2(type));
        return new b_2<>(a, adapter);
    }

    @Override
    public j_2<O, ?> a(Type type, Annotation[] annotations, G retrofit) {
        H<?> adapter = a.a(new c.b.a.c.a_2(type));
        return new c_2<>(a, adapter);
    }
}
