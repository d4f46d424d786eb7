/*
 * Holds a server reply whose ResponseData is a list of records, each with five string fields:
 * hospid, regioncode, hospname, hospclass and locateregioncode. The envelope uses the same
 * ResponseCode, ResponseMessage and ResponseData keys that SelectDoctorOrUserMain reads by name.
 * The outer class and its element class are both Serializable, so a filled instance can go whole
 * through Java serialization.
 */
package com.health.gw.healthhandbook.bean;

import java.io.Serializable;
import java.util.List;

public class YeSuanSearchResultBean implements Serializable {

    private String ResponseCode;
    private String ResponseMessage;
    /**
     * Stays null until set, so callers that iterate it need a null check. Nothing here tells an
     * empty list apart from a null one.
     */
    private List<ResponseDataDataBean> ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public List<ResponseDataDataBean> getResponseData() {
        return ResponseData;
    }

    public void setResponseData(List<ResponseDataDataBean> ResponseData) {
        this.ResponseData = ResponseData;
    }

    /**
     * Must itself be Serializable, because serializing the outer bean writes every list element.
     * The list object passed to setResponseData must also be a serializable implementation.
     */
    public static class ResponseDataDataBean implements Serializable{

        /**
         * regioncode and locateregioncode are separate fields, and each keeps whatever string it
         * was given. Nothing here enforces any relation between them.
         */
        private String hospid;
        private String regioncode;
        private String hospname;
        private String hospclass;
        private String locateregioncode;

        public String getHospid() {
            return hospid;
        }

        public void setHospid(String hospid) {
            this.hospid = hospid;
        }

        public String getRegioncode() {
            return regioncode;
        }

        public void setRegioncode(String regioncode) {
            this.regioncode = regioncode;
        }

        public String getHospname() {
            return hospname;
        }

        public void setHospname(String hospname) {
            this.hospname = hospname;
        }

        public String getHospclass() {
            return hospclass;
        }

        public void setHospclass(String hospclass) {
            this.hospclass = hospclass;
        }

        public String getLocateregioncode() {
            return locateregioncode;
        }

        public void setLocateregioncode(String locateregioncode) {
            this.locateregioncode = locateregioncode;
        }
    }
}
