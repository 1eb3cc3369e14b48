// Stand-in for the UMS unified pay SDK (vendor jar, served by no registry): a pay request,
// a = pay data, b = pay channel.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String a;
    public String b;
}
