/*
 * AuthClient subclass that holds one static instance, which AuthManager uses.
 */
package com.pelrofen.pdf;

public class DefaultAuthClient extends AuthClient {

    public static DefaultAuthClient instance = new DefaultAuthClient();

}
