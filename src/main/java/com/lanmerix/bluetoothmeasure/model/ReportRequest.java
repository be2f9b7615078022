/*
 * Report request built on the SDK's detection-result type, adding token, user id, name, birthday
 * and sex fields. It also declares its own nested result class whose test items are all strings.
 */
package com.lanmerix.bluetoothmeasure.model;

import com.sinocare.multicriteriasdk.utils.JsonInterface;

public class ReportRequest extends com.sinocare.multicriteriasdk.entity.DetectionResultInfo {

    private String sdkAccessToken;
    private String uid;
    private String name;
    private String birthday;
    private int sex;

    /**
     * The nested class has the same simple name as the superclass, so an unqualified
     * DetectionResultInfo inside ReportRequest means this nested class. The SDK type has to be
     * written fully qualified, as it is in the extends clause.
     */
    public static class DetectionResultInfo implements JsonInterface {

        private String glu;
        private String wbc;
        private String bld;
        private String nit;
        private String pro;
        private String uro;
        private String ph;
        private String ket;
        private String ucr;
        private String cr;
        private String uglu;
        private String chol;
        private String tcHdlc;
        private String hdlc;
        private String ldlc;
        private String nonHdlc;
        private String ldlcHdlc;
        private String tg;
        private String t;
        private String hbalc;
        private String fer;
        private String bil;
        private String ua;
        private String uket;
        private String p;
        private String ca;
        private String vc;
        private String ma;
        private String malb;
        private String acr;
        private String sg;
        private String spo2;
        private String fvc;
        private String fev1;
        private String fev1fvcRate;
        private String pef;
        private String fev1Rate;
        private String pefRate;
        private String fvcPredicted;
        private String fev1Predicted;
        private String pefPredicted;
        private String bpResult;
        private String heightResult;
        private String weightResult;
        /**
         * foodStatus is a boxed Integer that starts at 0 rather than null.
         */
        private Integer foodStatus = 0;

        /**
         * glu is the only item here with a getter and setter.
         */
        public String getGlu() {
            return glu;
        }

        public void setGlu(String glu) {
            this.glu = glu;
        }
    }
}
