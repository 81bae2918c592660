// Stand-in for the Appodeal SDK's parsed ad reply, as networks.t fills it.
package com.appodeal.ads.networks;

public class s {
    /** The base url and the two follow-up urls. */
    public String a;
    public String b;
    public String c;
    /** The creative's html. */
    public String d;
    /** Width and height in dp. */
    public int e;
    public int f;
}
