// Stand-in: Kotlin's Ref.ObjectRef under the short name the app was shipped with; `a` is its `element`.
package e.b.b;

public final class d_2 {
    public Object a;
}
