/* Stand-in for WeChat's open SDK (payment and sign-in; the WeChat app is not here): the request that opens a mini program. */
package da;

public class o_2 {
    /** The mini program's original id. */
    public String c;
    /** The page path with its query. */
    public String d;
    /** The mini program's version: 0 is the release. */
    public int e;
}
