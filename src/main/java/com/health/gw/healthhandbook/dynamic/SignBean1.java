/*
 * Read-only holder for the sign-in page reply. ResponseData holds the visit count, a titled text
 * with its id, the signed-in flag and a list of label groups; each group has a type name and its
 * labels, and each label an id, a name and its own type id and type name.
 */
package com.health.gw.healthhandbook.dynamic;

import java.util.List;

/**
 * 签到页：今日一言、访问人数、是否已签到、签到标签
 */
public class SignBean1 {
    private String ResponseCode;
    private ResponseDataDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public ResponseDataDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataDataBean {
        private int VisitNum;
        private String Content;
        private String Title;
        private String WordID;
        /**
         * Kept as a string, so it is read as text rather than as a boolean.
         */
        private String IsSignIn;
        private List<LabelListsDataBean> LabelLists;

        public int getVisitNum() {
            return VisitNum;
        }

        public String getContent() {
            return Content;
        }

        public String getTitle() {
            return Title;
        }

        public String getWordID() {
            return WordID;
        }

        public String getIsSignIn() {
            return IsSignIn;
        }

        public List<LabelListsDataBean> getLabelLists() {
            return LabelLists;
        }

        public static class LabelListsDataBean {
            private String TypeName;
            private List<LabelListDataBean> LabelList;

            public String getTypeName() {
                return TypeName;
            }

            public List<LabelListDataBean> getLabelList() {
                return LabelList;
            }

            public static class LabelListDataBean {
                private int Id;
                private String Name;
                private int TypeId;
                private String TypeName;

                public int getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public int getTypeId() {
                    return TypeId;
                }

                /**
                 * The type id and type name are the only fields in this class with setters, so a
                 * label's group can be set after the object is built.
                 */
                public void setTypeId(int typeId) {
                    TypeId = typeId;
                }

                public String getTypeName() {
                    return TypeName;
                }

                public void setTypeName(String typeName) {
                    TypeName = typeName;
                }
            }
        }
    }
}
