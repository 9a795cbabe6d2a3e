// Stand-in: the served AbstractSafeParcelable under the name JoinOptions extends.
package d5;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class a_2 extends AbstractSafeParcelable {
}
