/*
 * Prefix pieces that CharUtils.getParamsKey places, in this order, before every generated header
 * name.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

public interface Params {
    //第一个字母
    String FIRST = "X";
    //第一个-
    String TWO="-";
    //第三个字母
    String THREE = "Qz";
    //第四个-
    String FOUR = "-";

}
