// Stand-in: Kotlin's CollectionsKt under the short name the app was shipped with; hands on to it.
package e.a;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class e_2 {
    public static <T> T a(List<T> list) {
        return CollectionsKt.last(list);
    }
}
