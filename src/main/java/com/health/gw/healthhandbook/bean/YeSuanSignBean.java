/*
 * Read-only response: a code, a message and a data object holding a score log list, each entry a
 * score string and a time string.
 */
package com.health.gw.healthhandbook.bean;

import java.util.List;

public class YeSuanSignBean {
    private String ResponseCode;
    private String ResponseMessage;
    private ResponseDataDataBean ResponseData;

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public ResponseDataDataBean getResponseData() {
        return ResponseData;
    }

    public static class ResponseDataDataBean {
        /**
         * Stays null rather than empty when the response has no scoreLog key.
         */
        private List<ScoreLogDataBean> scoreLog;

        public List<ScoreLogDataBean> getScoreLog() {
            return scoreLog;
        }

        public static class ScoreLogDataBean {
            /**
             * Score and time are strings, so no numeric or date format is checked when parsing.
             */
            private String score;
            private String time;

            public String getScore() {
                return score;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
