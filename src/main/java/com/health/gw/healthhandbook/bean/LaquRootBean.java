/*
 * Models a serializable response: a string code and message plus one nested ResponseData object
 * holding a long flat set of string fields and a list of Znxx entries. Every class here only
 * stores and returns values through setters and getters, with no validation, defaulting or
 * conversion, so anything not set stays null, or 0 for hc. ResponseData and Znxx are inner, not
 * static nested, classes, so each instance must be created through an existing LaquRootBean and
 * keeps a hidden reference to it.
 */
package com.health.gw.healthhandbook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable without declaring serialVersionUID means the stream version is
 * computed from the class shape, so adding, removing or renaming members makes previously
 * serialized instances fail to read back.
 */
public class LaquRootBean implements Serializable {
    /**
     * The three top-level fields are public and also have accessors, so code can bypass the
     * setters; neither path checks or trims values.
     */
    public String ResponseCode;

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseCode() {
        return this.ResponseCode;
    }

    public String ResponseMessage;

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public String getResponseMessage() {
        return this.ResponseMessage;
    }

    /**
     * The field and its type share the name ResponseData; in expressions inside this class the
     * simple name means the field, in type positions the inner class, so renaming either one needs
     * care.
     */
    public ResponseData ResponseData;

    public void setResponseData(ResponseData ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Returns null until setResponseData is called or the public field is assigned, so callers
     * reading nested fields must check it first.
     */
    public ResponseData getResponseData() {
        return this.ResponseData;
    }

    /**
     * Znxx is an inner class of LaquRootBean itself, not of ResponseData, so building one needs a
     * LaquRootBean instance (outer.new Znxx()), and serializing a Znxx also writes out that
     * enclosing bean and everything it references.
     */
    public class Znxx implements Serializable {
        /**
         * All Znxx fields are private and reachable only through the accessors below; the string
         * fields start null.
         */
        private String xm;
        private String sfz;
        private String csrq;
        private String xb;
        private String xygx;
        /**
         * hc is the only numeric field in Znxx; as a primitive int it reads 0 when never set, so
         * an unset value and an explicit 0 look the same.
         */
        private int hc;

        /**
         * Each setter overwrites its field without checks, so a later call simply replaces an
         * earlier value.
         */
        public void setHc(int hc) {
            this.hc = hc;
        }

        public int getHc() {
            return this.hc;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getXm() {
            return this.xm;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getXb() {
            return this.xb;
        }

        public void setCsrq(String csrq) {
            this.csrq = csrq;
        }

        public String getCsrq() {
            return this.csrq;
        }

        public void setSfz(String sfz) {
            this.sfz = sfz;
        }

        public String getSfz() {
            return this.sfz;
        }

        /**
         * xygx here is set per Znxx entry and is separate from the xygxStr field on ResponseData;
         * setting one never updates the other.
         */
        public void setXygx(String xygx) {
            this.xygx = xygx;
        }

        public String getXygx() {
            return this.xygx;
        }

    }

    /**
     * ResponseData is also an inner class, so each instance holds its enclosing LaquRootBean;
     * assigning a ResponseData made from one bean to a different bean leaves the hidden reference
     * pointing at the first.
     */
    public class ResponseData implements Serializable {

        /**
         * Most fields come in parallel sets with a yf or zf prefix and the same suffix, such as
         * yfxm and zfxm; the two sets are stored independently and nothing copies or compares
         * them.
         */
        private String zfzjhm;
        private String zfmz;
        private String zfhjdmph;
        private String zfgzdw;
        private String jhrq;
        private String zfxjdxxdz;
        private String yfxb;
        private String zfzy;

        private String zfxjddm;
        private String zfzjlx;
        /**
         * fhtlStr has no plain fhtl partner field, unlike most Str fields here, and its accessors
         * sit up here rather than with the other Str accessors further down.
         */
        private String fhtlStr;
        private String yfzjlx;
        /**
         * Many codes have both a plain field and a Str field, such as zfzjlx and zfzjlxStr; each
         * is set through its own setter, so the two can disagree or one can stay null while the
         * other is filled.
         */
        private String zfzjlxStr;
        private String zfhjdxxdz;
        private String yfmzStr;


        public String getFhtlStr() {
            return fhtlStr;
        }

        public void setFhtlStr(String fhtlStr) {
            this.fhtlStr = fhtlStr;
        }

        /**
         * The only non-string field; the declared List type is not itself Serializable, so
         * serializing this bean succeeds only when the list object stored here is of a
         * serializable class such as ArrayList.
         */
        private List<Znxx> znxx;

        private String yfwhcdStr;
        private String zfxb;
        private String yfhjddm;
        private String zfhjddm;
        private String yfcsrq;
        private String yfgzdw;
        private String zfyddh;
        private String zfmzStr;
        private String jhzbh;
        /**
         * cllxStr and ssfStr, like zcsxrqlxStr, exist only in Str form, with no plain field of the
         * same stem.
         */
        private String cllxStr;
        private String yfyddh;
        private String zfgjStr;

        private String yfmz;
        private String zfhkxzStr;
        private String yfxjdmph;
        private String zfxjdmph;
        private String zfhyzk;
        private String zfcsrq;
        private String jhzfzjg;
        private String zfhyzkStr;

        private String yfsfdszn;
        private String zfsfdszn;
        private String zcsxrqlxStr;
        private String yfhyzkStr;



        /**
         * Reordering these declarations does not change the computed serialVersionUID, since that
         * computation sorts members by name; adding or dropping a field does change it.
         */
        private String yfhjdxxdz;
        private String yfgjStr;
        private String yfwhcd;
        private String yfzjhm;

        private String ssfStr;
        private String yfgj;
        private String zfgj;
        private String xygxStr;
        private String yfzy;

        private String yfxjddm;
        private String yfxbStr;
        private String yfhkxzStr;
        private String yfhyzk;

        private String zfwhcdStr;
        private String zfwhcd;
        private String zfxbStr;
        private String yfxjdxxdz;
        private String yfhjdmph;

        private String yfxm;
        private String zfxm;
        private String yfzjlxStr;


        /**
         * The Str accessors are grouped here: zcsxrqlxStr first, then the yf and zf Str fields,
         * then xygxStr, cllxStr and ssfStr; each only stores or returns its own field.
         */
        public String getZcsxrqlxStr() {
            return zcsxrqlxStr;
        }

        public void setZcsxrqlxStr(String zcsxrqlxStr) {
            this.zcsxrqlxStr = zcsxrqlxStr;
        }

        public String getYfxbStr() {
            return yfxbStr;
        }

        public void setYfxbStr(String yfxbStr) {
            this.yfxbStr = yfxbStr;
        }

        public String getYfzjlxStr() {
            return yfzjlxStr;
        }

        public void setYfzjlxStr(String yfzjlxStr) {
            this.yfzjlxStr = yfzjlxStr;
        }

        public String getYfgjStr() {
            return yfgjStr;
        }

        public void setYfgjStr(String yfgjStr) {
            this.yfgjStr = yfgjStr;
        }

        public String getYfmzStr() {
            return yfmzStr;
        }

        public void setYfmzStr(String yfmzStr) {
            this.yfmzStr = yfmzStr;
        }

        public String getYfhkxzStr() {
            return yfhkxzStr;
        }

        public void setYfhkxzStr(String yfhkxzStr) {
            this.yfhkxzStr = yfhkxzStr;
        }

        public String getYfwhcdStr() {
            return yfwhcdStr;
        }

        public void setYfwhcdStr(String yfwhcdStr) {
            this.yfwhcdStr = yfwhcdStr;
        }

        public String getYfhyzkStr() {
            return yfhyzkStr;
        }

        public void setYfhyzkStr(String yfhyzkStr) {
            this.yfhyzkStr = yfhyzkStr;
        }

        public String getZfxbStr() {
            return zfxbStr;
        }

        public void setZfxbStr(String zfxbStr) {
            this.zfxbStr = zfxbStr;
        }

        public String getZfzjlxStr() {
            return zfzjlxStr;
        }

        public void setZfzjlxStr(String zfzjlxStr) {
            this.zfzjlxStr = zfzjlxStr;
        }

        public String getZfgjStr() {
            return zfgjStr;
        }

        public void setZfgjStr(String zfgjStr) {
            this.zfgjStr = zfgjStr;
        }

        public String getZfmzStr() {
            return zfmzStr;
        }

        public void setZfmzStr(String zfmzStr) {
            this.zfmzStr = zfmzStr;
        }

        public String getZfhkxzStr() {
            return zfhkxzStr;
        }

        public void setZfhkxzStr(String zfhkxzStr) {
            this.zfhkxzStr = zfhkxzStr;
        }

        public String getZfwhcdStr() {
            return zfwhcdStr;
        }

        public void setZfwhcdStr(String zfwhcdStr) {
            this.zfwhcdStr = zfwhcdStr;
        }

        public String getZfhyzkStr() {
            return zfhyzkStr;
        }

        public void setZfhyzkStr(String zfhyzkStr) {
            this.zfhyzkStr = zfhyzkStr;
        }

        public String getXygxStr() {
            return xygxStr;
        }

        public void setXygxStr(String xygxStr) {
            this.xygxStr = xygxStr;
        }

        public String getCllxStr() {
            return cllxStr;
        }

        public void setCllxStr(String cllxStr) {
            this.cllxStr = cllxStr;
        }

        public String getSsfStr() {
            return ssfStr;
        }

        public void setSsfStr(String ssfStr) {
            this.ssfStr = ssfStr;
        }

        /**
         * From here the plain fields follow, yf accessors first and then the zf ones in nearly the
         * same order, which makes a missing partner easy to spot when adding a field.
         */
        public void setYfxm(String yfxm) {
            this.yfxm = yfxm;
        }

        public String getYfxm() {
            return this.yfxm;
        }

        public void setYfxb(String yfxb) {
            this.yfxb = yfxb;
        }

        public String getYfxb() {
            return this.yfxb;
        }

        public void setYfzjlx(String yfzjlx) {
            this.yfzjlx = yfzjlx;
        }

        public String getYfzjlx() {
            return this.yfzjlx;
        }

        public void setYfzjhm(String yfzjhm) {
            this.yfzjhm = yfzjhm;
        }

        public String getYfzjhm() {
            return this.yfzjhm;
        }

        public void setYfmz(String yfmz) {
            this.yfmz = yfmz;
        }

        public String getYfmz() {
            return this.yfmz;
        }

        public void setYfgj(String yfgj) {
            this.yfgj = yfgj;
        }

        public String getYfgj() {
            return this.yfgj;
        }

        public void setYfcsrq(String yfcsrq) {
            this.yfcsrq = yfcsrq;
        }

        public String getYfcsrq() {
            return this.yfcsrq;
        }

        public void setYfwhcd(String yfwhcd) {
            this.yfwhcd = yfwhcd;
        }

        public String getYfwhcd() {
            return this.yfwhcd;
        }

        public void setYfgzdw(String yfgzdw) {
            this.yfgzdw = yfgzdw;
        }

        public String getYfgzdw() {
            return this.yfgzdw;
        }

        public void setYfzy(String yfzy) {
            this.yfzy = yfzy;
        }

        public String getYfzy() {
            return this.yfzy;
        }

        public void setYfhyzk(String yfhyzk) {
            this.yfhyzk = yfhyzk;
        }

        public String getYfhyzk() {
            return this.yfhyzk;
        }

        public void setYfsfdszn(String yfsfdszn) {
            this.yfsfdszn = yfsfdszn;
        }

        public String getYfsfdszn() {
            return this.yfsfdszn;
        }

        public void setYfhjdxxdz(String yfhjdxxdz) {
            this.yfhjdxxdz = yfhjdxxdz;
        }

        public String getYfhjdxxdz() {
            return this.yfhjdxxdz;
        }

        public void setYfhjdmph(String yfhjdmph) {
            this.yfhjdmph = yfhjdmph;
        }

        public String getYfhjdmph() {
            return this.yfhjdmph;
        }

        public void setYfhjddm(String yfhjddm) {
            this.yfhjddm = yfhjddm;
        }

        public String getYfhjddm() {
            return this.yfhjddm;
        }

        public void setYfxjdxxdz(String yfxjdxxdz) {
            this.yfxjdxxdz = yfxjdxxdz;
        }

        public String getYfxjdxxdz() {
            return this.yfxjdxxdz;
        }

        public void setYfxjdmph(String yfxjdmph) {
            this.yfxjdmph = yfxjdmph;
        }

        public String getYfxjdmph() {
            return this.yfxjdmph;
        }

        public void setYfxjddm(String yfxjddm) {
            this.yfxjddm = yfxjddm;
        }

        public String getYfxjddm() {
            return this.yfxjddm;
        }

        public void setYfyddh(String yfyddh) {
            this.yfyddh = yfyddh;
        }

        public String getYfyddh() {
            return this.yfyddh;
        }

        public void setZfxm(String zfxm) {
            this.zfxm = zfxm;
        }

        public String getZfxm() {
            return this.zfxm;
        }

        public void setZfxb(String zfxb) {
            this.zfxb = zfxb;
        }

        public String getZfxb() {
            return this.zfxb;
        }

        public void setZfzjlx(String zfzjlx) {
            this.zfzjlx = zfzjlx;
        }

        public String getZfzjlx() {
            return this.zfzjlx;
        }

        public void setZfzjhm(String zfzjhm) {
            this.zfzjhm = zfzjhm;
        }

        public String getZfzjhm() {
            return this.zfzjhm;
        }

        public void setZfgj(String zfgj) {
            this.zfgj = zfgj;
        }

        public String getZfgj() {
            return this.zfgj;
        }

        public void setZfmz(String zfmz) {
            this.zfmz = zfmz;
        }

        public String getZfmz() {
            return this.zfmz;
        }

        public void setZfcsrq(String zfcsrq) {
            this.zfcsrq = zfcsrq;
        }

        public String getZfcsrq() {
            return this.zfcsrq;
        }

        public void setZfwhcd(String zfwhcd) {
            this.zfwhcd = zfwhcd;
        }

        public String getZfwhcd() {
            return this.zfwhcd;
        }

        public void setZfgzdw(String zfgzdw) {
            this.zfgzdw = zfgzdw;
        }

        public String getZfgzdw() {
            return this.zfgzdw;
        }

        public void setZfzy(String zfzy) {
            this.zfzy = zfzy;
        }

        public String getZfzy() {
            return this.zfzy;
        }

        public void setZfhyzk(String zfhyzk) {
            this.zfhyzk = zfhyzk;
        }

        public String getZfhyzk() {
            return this.zfhyzk;
        }

        public void setZfsfdszn(String zfsfdszn) {
            this.zfsfdszn = zfsfdszn;
        }

        public String getZfsfdszn() {
            return this.zfsfdszn;
        }

        public void setZfhjdxxdz(String zfhjdxxdz) {
            this.zfhjdxxdz = zfhjdxxdz;
        }

        public String getZfhjdxxdz() {
            return this.zfhjdxxdz;
        }

        public void setZfhjdmph(String zfhjdmph) {
            this.zfhjdmph = zfhjdmph;
        }

        public String getZfhjdmph() {
            return this.zfhjdmph;
        }

        public void setZfhjddm(String zfhjddm) {
            this.zfhjddm = zfhjddm;
        }

        public String getZfhjddm() {
            return this.zfhjddm;
        }

        public void setZfxjdxxdz(String zfxjdxxdz) {
            this.zfxjdxxdz = zfxjdxxdz;
        }

        public String getZfxjdxxdz() {
            return this.zfxjdxxdz;
        }

        public void setZfxjdmph(String zfxjdmph) {
            this.zfxjdmph = zfxjdmph;
        }

        public String getZfxjdmph() {
            return this.zfxjdmph;
        }

        public void setZfxjddm(String zfxjddm) {
            this.zfxjddm = zfxjddm;
        }

        public String getZfxjddm() {
            return this.zfxjddm;
        }

        public void setZfyddh(String zfyddh) {
            this.zfyddh = zfyddh;
        }

        public String getZfyddh() {
            return this.zfyddh;
        }

        /**
         * The jh fields have no yf or zf counterpart and hold their own values alongside the two
         * parallel sets.
         */
        public void setJhzbh(String jhzbh) {
            this.jhzbh = jhzbh;
        }

        public String getJhzbh() {
            return this.jhzbh;
        }

        public void setJhrq(String jhrq) {
            this.jhrq = jhrq;
        }

        public String getJhrq() {
            return this.jhrq;
        }

        public void setJhzfzjg(String jhzfzjg) {
            this.jhzfzjg = jhzfzjg;
        }

        public String getJhzfzjg() {
            return this.jhzfzjg;
        }

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * show up in this bean; null is accepted.
         */
        public void setZnxx(List<Znxx> znxx) {
            this.znxx = znxx;
        }

        /**
         * Returns the stored list, null if never set, so callers must check before iterating;
         * changes made through the returned list alter the bean's contents.
         */
        public List<Znxx> getZnxx() {
            return this.znxx;
        }

    }
}
