// Stand-in for the Cast SDK's client connection handed to a request when it runs; no member is used.
package x4;

public class b0_2 {
}
