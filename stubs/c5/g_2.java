// Stand-in: the served com.google.android.gms.common.internal.Objects under the name JoinOptions calls.
package c5;

import com.google.android.gms.common.internal.Objects;

public final class g_2 {
    private g_2() {}

    public static int b(Object... values) {
        return Objects.hashCode(values);
    }
}
