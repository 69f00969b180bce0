// Stand-in: RxJava 2's Consumer under the short name the app was shipped with.
package d.a.d;

import io.reactivex.functions.Consumer;

public interface b_2 extends Consumer<Object> {
}
