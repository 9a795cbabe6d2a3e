// Stand-in for the Cast SDK's request callback that a request hands to the handler with its data; no member is used.
package x4;

public class o_2 {
}
