// Stand-in for the Cast SDK's media channel handler that the controller requests send to.
package x4;

import com.google.android.gms.cast.e_2;

import org.json.JSONObject;

public interface m_2 {
    void k(o_2 callback, long[] trackIds);

    void F(o_2 callback, e_2 loadRequest);

    void G(o_2 callback, JSONObject data);

    void l(o_2 callback, JSONObject data);
}
