/*
 * x4.j_2 listener bound to one k_2. Four of its callbacks, b, e, i and k, forward to the static
 * k_2 methods w, x, y and z with that k_2. All other callbacks have empty bodies, so those events
 * cause no action here.
 */
package com.google.android.gms.cast;

import java.util.List;

final class w_2
implements x4.j_2 {
    final k_2 controller;

    w_2(k_2 controller) {
        this.controller = controller;
    }

    /**
     * Empty: the item ids and index are ignored.
     */
    @Override
    public final void a(int[] itemIds, int index) {
    }

    @Override
    public final void b() {
        k_2.w(this.controller);
    }

    @Override
    public final void c(int[] itemIds) {
    }

    /**
     * Media errors reaching this listener are dropped.
     */
    @Override
    public final void d(MediaError mediaError) {
    }

    @Override
    public final void e() {
        k_2.x(this.controller);
    }

    @Override
    public final void f(h_2[] items) {
    }

    @Override
    public final void g(int[] itemIds) {
    }

    @Override
    public final void h(int[] itemIds) {
    }

    @Override
    public final void i() {
        k_2.y(this.controller);
    }

    @Override
    public final void j(List<Integer> firstIds, List<Integer> secondIds, int index) {
    }

    @Override
    public final void k() {
        k_2.z(this.controller);
    }

    @Override
    public final void zza() {
    }
}
