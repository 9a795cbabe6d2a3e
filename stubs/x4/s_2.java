// Stand-in for the Play services API-call base that com.google.android.gms.cast.t0_2 extends.
package x4;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class s_2 {
    protected final GoogleApiClient client;

    protected s_2(GoogleApiClient client) {
        this.client = client;
    }

    /** The result to report when the call fails with this status. */
    public abstract Result e(Status status);
}
