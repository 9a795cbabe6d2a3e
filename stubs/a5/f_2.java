// Stand-in for the Play services Result type that a failed request reports.
package a5;

import com.google.android.gms.common.api.Status;

public interface f_2 {
    Status a();
}
