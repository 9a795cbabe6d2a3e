// Stand-in for the Cast SDK's media channel listener that com.google.android.gms.cast.w_2 implements.
package x4;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.h_2;

import java.util.List;

public interface j_2 {
    void a(int[] itemIds, int index);

    void b();

    void c(int[] itemIds);

    void d(MediaError mediaError);

    void e();

    void f(h_2[] items);

    void g(int[] itemIds);

    void h(int[] itemIds);

    void i();

    void j(List<Integer> firstIds, List<Integer> secondIds, int index);

    void k();

    void zza();
}
