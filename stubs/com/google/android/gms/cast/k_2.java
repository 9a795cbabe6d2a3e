// Stand-in for the Cast SDK's media controller that the requests v_2, x_2, y_2, z_2 and the listener w_2 use.
package com.google.android.gms.cast;

public class k_2 {
    private final Object lock = new Object();
    private final x4.m_2 handler;

    public k_2(x4.m_2 handler) {
        this.handler = handler;
    }

    static x4.m_2 u(k_2 controller) {
        return controller.handler;
    }

    static Object v(k_2 controller) {
        return controller.lock;
    }

    // The four events w_2 forwards; the stand-in controller has no listeners of its own to tell.
    static void w(k_2 controller) {
    }

    static void x(k_2 controller) {
    }

    static void y(k_2 controller) {
    }

    static void z(k_2 controller) {
    }
}
