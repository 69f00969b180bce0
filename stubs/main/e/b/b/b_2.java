// Stand-in: Kotlin's Intrinsics under the short name the app was shipped with; hands on to it.
package e.b.b;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    public static void a() {
        Intrinsics.throwNpe();
    }

    public static void a(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
