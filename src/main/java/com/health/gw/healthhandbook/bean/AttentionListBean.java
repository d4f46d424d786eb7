/*
 * Response holder for followed users: a code, a message and a list of entries with user id,
 * dynamic count, head picture, nickname and state name. Every field is private with a getter only,
 * so only reflection, from keys matching these field names, can fill them.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

/**
 * 我关注的人
 */
public class AttentionListBean {
    private String ResponseCode;
    private String ResponseMessage;
    private List<ResponseDataDataBean> ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public List<ResponseDataDataBean> getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataDataBean {
        /**
         * The int fields read as 0 when they are absent from the response, rather than as null.
         */
        private int ToUserID;
        private int DynamicCount;
        private String HeadPic;
        private String NickName;
        private String StateName;

        public int getToUserID() {
            return ToUserID;
        }

        public int getDynamicCount() {
            return DynamicCount;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public String getNickName() {
            return NickName;
        }

        public String getStateName() {
            return StateName;
        }
    }
}
