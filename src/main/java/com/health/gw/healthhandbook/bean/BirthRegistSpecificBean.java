/*
 * Flat request holder with public fields set directly by callers. Each field name is also the key
 * that is submitted, so renaming a field changes the request, and the int fields at the end
 * default to 0 when left unset.
 */
package com.health.gw.healthhandbook.bean;

/**
 * 出生登记申请：申请人、女方、男方、结婚证和生育情况（字段名即提交的键）
 */
public class BirthRegistSpecificBean {
    /**
     * UserID and RegistePhone use the same key spelling as the request fields in AreaSelecotrBean
     * and CodeTableBean.
     */
    public String UserID;
    public String RegistePhone;
    public String SQRXM;
    public String SQRYDDH;
    public String HYSJ;
    public String FHTL;
    public String YFXM;
    public String YFXB;
    public String YFZJLX;
    public String YFZJHM;
    public String YFCSRQ;
    public String YFHYZK;
    public String YFMZ;
    public String YFWHCD;
    public String YFGZDW;
    public String YFZY;
    public String YFYDDH;
    public String YFGJ;
    public String YFHJDDM;
    public String YFHJDXXDZ;
    public String YFHJDMPH;
    public String YFXJDDM;
    public String YFXJDXXDZ;
    public String YFXJDMPH;
    public String ZFXM;
    public String ZFXB;
    public String ZFZJLX;
    public String ZFZJHM;
    public String ZFCSRQ;
    public String ZFHYZK;
    public String ZFMZ;
    public String ZFWHCD;
    public String ZFGZDW;
    public String ZFZY;
    public String ZFYDDH;
    public String ZFGJ;
    public String ZFHJDDM;
    public String ZFHJDXXDZ;
    public String ZFHJDMPH;
    public String ZFXJDDM;
    public String ZFXJDXXDZ;
    public String ZFXJDMPH;
    public String JHZBH;
    public String JHRQ;
    public String JHZFZJG;
    /**
     * These five fields are ints, so an unset one holds 0 rather than null.
     */
    public int ZCSXRQLX;
    public int SQSLF;
    public int SQSS;
    public int SLHC;
    public int YFSFDSZN;
    public int ZFSFDSZN;
}
