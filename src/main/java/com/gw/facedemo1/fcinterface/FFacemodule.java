/*
 * Callback contract: faceRegis takes a username, faceLogin adds bizToken and tradeNo, and
 * rigisOver takes nothing.
 */
package com.gw.facedemo1.fcinterface;

public interface FFacemodule {
    /***
     * 用户注册
     */
    public void faceRegis(String username);
   public void  faceLogin(String username,String bizToken,String tradeNo);

    public void rigisOver();

}
