// Stand-in for the Cast SDK type a request result may carry (s0_2 always returns null); no member is used.
package w4;

public class b_2 {
}
