/*
 * Flat record for one measurement or report row, covering blood-pressure and heart-rate ints, a
 * set of blood-sugar doubles, BMI and a measured value, fetal-heart and uterine ints, operator,
 * doctor, time-range and PDF strings, and area fields. It can cross Android component boundaries
 * either through Java serialization or as a Parcelable. The Parcelable path works only because
 * writeToParcel and the Parcel constructor visit the fields in the same order with the same types.
 * Android reaches that constructor through CREATOR, and the getters and setters pass values
 * through with no checks.
 */
package com.lanmerix.bluetoothmeasure.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The class implements both interfaces, so an instance can go into a Bundle either way, and the
 * put call chosen decides which path runs. The two paths do not share code, so a change to the
 * parcel order does not affect Java serialization.
 */
public class DataListModel implements Serializable, Parcelable{

    private String date;
    private String result;
    private String resultR;
    /**
     * gy, dy and xl are stored apart from highPressure, lowPressure and heartRate. Nothing here
     * copies one set into the other, and both sets are parceled.
     */
    private int gy;
    private int dy;
    private int xl;
    private String remark;
    private String updateTime;
    private String customerId;
    private String createTime;
    private int highPressure;
    private int lowPressure;
    private int heartRate;
    /**
     * sugarFlag has no range check here, so its values are interpreted only by callers.
     */
    private int sugarFlag;
    /**
     * The ten doubles are parceled as one block in the order bloodSugar, measuredValue, bmi and
     * then the seven meal slots, which differs from the declaration order below.
     */
    private double bloodSugar;
    private double breakfastBefore;
    private double breakfastAfter;
    private double lunchBefore;
    private double lunchAfter;
    private double dinnerBefore;
    private double dinnerAfter;
    private double sleepBefore;
    private double measuredValue;
    private double bmi;
    private String operateId;
    private String operateName;
    private String operateTyp;
    private String doctorSay;
    private String custodyTime;
    private String startTime;
    private String endTime;
    private int serviceType;
    private int reportType;
    private int reportStatus;
    private String pdfUrl;
    private int fetalHeart;
    private int uterine;
    /**
     * These four fields come after every other field in the parcel, so a newly appended field goes
     * after name on both the write and read sides.
     */
    private int areaId;
    private int parentid;
    private String fullname;
    private String name;
    /**
     * id is typed Object, so Parcel.writeValue tags its runtime type and accepts only types Parcel
     * supports, such as null, String, boxed primitives, Parcelable and Serializable. Any other
     * type makes it throw RuntimeException. Under Java serialization, a non-null id must itself be
     * Serializable, or writing the record throws NotSerializableException.
     */
    private Object id;

    /**
     * Leaves every int and double at 0 and every reference field null.
     */
    public DataListModel() {
    }

    /**
     * Rebuilds an instance by reading each field in exactly the order writeToParcel wrote it. A
     * Parcel carries no field names, so one misplaced or wrongly typed read shifts every later
     * value. For example, swapping two readInt calls silently exchanges highPressure and
     * lowPressure.
     */
    protected DataListModel(Parcel in) {
        date = in.readString();
        result = in.readString();
        resultR = in.readString();
        gy = in.readInt();
        dy = in.readInt();
        xl = in.readInt();
        remark = in.readString();
        updateTime = in.readString();
        // readValue needs a class loader to resolve a Parcelable or Serializable payload, and
        // getClass().getClassLoader() supplies the loader of this class.
        id = in.readValue(getClass().getClassLoader());
        customerId = in.readString();
        createTime = in.readString();
        operateId = in.readString();
        operateName = in.readString();
        operateTyp = in.readString();
        doctorSay = in.readString();
        custodyTime = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        pdfUrl = in.readString();
        // Nine ints follow the strings, from highPressure through uterine, matching the write side
        // one for one.
        highPressure = in.readInt();
        lowPressure = in.readInt();
        heartRate = in.readInt();
        serviceType = in.readInt();
        reportType = in.readInt();
        reportStatus = in.readInt();
        sugarFlag = in.readInt();
        fetalHeart = in.readInt();
        // areaId, parentid, fullname and name are read last, after the doubles.
        uterine = in.readInt();

        // Each double must be read with readDouble, because reading one with another type shifts
        // the position for all that follow.
        bloodSugar = in.readDouble();
        measuredValue = in.readDouble();
        bmi = in.readDouble();
        breakfastBefore = in.readDouble();
        breakfastAfter = in.readDouble();
        lunchBefore = in.readDouble();
        lunchAfter = in.readDouble();
        dinnerBefore = in.readDouble();
        dinnerAfter = in.readDouble();
        sleepBefore = in.readDouble();
        areaId = in.readInt();
        parentid = in.readInt();
        fullname = in.readString();
        name = in.readString();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultR() {
        return resultR;
    }

    public void setResultR(String resultR) {
        this.resultR = resultR;
    }

    public int getGy() {
        return gy;
    }

    public void setGy(int gy) {
        this.gy = gy;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public int getXl() {
        return xl;
    }

    public void setXl(int xl) {
        this.xl = xl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSugarFlag() {
        return sugarFlag;
    }

    public void setSugarFlag(int sugarFlag) {
        this.sugarFlag = sugarFlag;
    }

    public double getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public double getBreakfastBefore() {
        return breakfastBefore;
    }

    public void setBreakfastBefore(double breakfastBefore) {
        this.breakfastBefore = breakfastBefore;
    }

    public double getBreakfastAfter() {
        return breakfastAfter;
    }

    public void setBreakfastAfter(double breakfastAfter) {
        this.breakfastAfter = breakfastAfter;
    }

    public double getLunchBefore() {
        return lunchBefore;
    }

    public void setLunchBefore(double lunchBefore) {
        this.lunchBefore = lunchBefore;
    }

    public double getLunchAfter() {
        return lunchAfter;
    }

    public void setLunchAfter(double lunchAfter) {
        this.lunchAfter = lunchAfter;
    }

    public double getDinnerBefore() {
        return dinnerBefore;
    }

    public void setDinnerBefore(double dinnerBefore) {
        this.dinnerBefore = dinnerBefore;
    }

    public double getDinnerAfter() {
        return dinnerAfter;
    }

    public void setDinnerAfter(double dinnerAfter) {
        this.dinnerAfter = dinnerAfter;
    }

    public double getSleepBefore() {
        return sleepBefore;
    }

    public void setSleepBefore(double sleepBefore) {
        this.sleepBefore = sleepBefore;
    }

    public double getMeasuredValue() {
        return measuredValue;
    }

    public void setMeasuredValue(double measuredValue) {
        this.measuredValue = measuredValue;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getOperateTyp() {
        return operateTyp;
    }

    public void setOperateTyp(String operateTyp) {
        this.operateTyp = operateTyp;
    }

    public String getDoctorSay() {
        return doctorSay;
    }

    public void setDoctorSay(String doctorSay) {
        this.doctorSay = doctorSay;
    }

    public String getCustodyTime() {
        return custodyTime;
    }

    public void setCustodyTime(String custodyTime) {
        this.custodyTime = custodyTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public int getFetalHeart() {
        return fetalHeart;
    }

    public void setFetalHeart(int fetalHeart) {
        this.fetalHeart = fetalHeart;
    }

    public int getUterine() {
        return uterine;
    }

    public void setUterine(int uterine) {
        this.uterine = uterine;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored Object unchanged, so callers cast it to whatever type was set or parceled
     * in.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * 0 flags no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings plus gy, dy and xl first, with id placed between updateTime and customerId.
     * Then come nine ints, ten doubles, and finally two area ints and two strings. flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(result);
        dest.writeString(resultR);
        dest.writeInt(gy);
        dest.writeInt(dy);
        dest.writeInt(xl);
        dest.writeString(remark);
        dest.writeString(updateTime);
        // writeValue puts a type tag before the payload, so the matching read has to be readValue,
        // not readString.
        dest.writeValue(id);
        dest.writeString(customerId);
        dest.writeString(createTime);
        dest.writeString(operateId);
        dest.writeString(operateName);
        dest.writeString(operateTyp);
        dest.writeString(doctorSay);
        dest.writeString(custodyTime);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(pdfUrl);
        dest.writeInt(highPressure);
        dest.writeInt(lowPressure);
        dest.writeInt(heartRate);
        dest.writeInt(serviceType);
        dest.writeInt(reportType);
        dest.writeInt(reportStatus);
        dest.writeInt(sugarFlag);
        dest.writeInt(fetalHeart);
        dest.writeInt(uterine);

        dest.writeDouble(bloodSugar);
        dest.writeDouble(measuredValue);
        dest.writeDouble(bmi);
        dest.writeDouble(breakfastBefore);
        dest.writeDouble(breakfastAfter);
        dest.writeDouble(lunchBefore);
        dest.writeDouble(lunchAfter);
        dest.writeDouble(dinnerBefore);
        dest.writeDouble(dinnerAfter);
        dest.writeDouble(sleepBefore);
        // A new field is appended after name here and after the last readString in the
        // constructor.
        dest.writeInt(areaId);
        dest.writeInt(parentid);
        dest.writeString(fullname);
        dest.writeString(name);
    }

    /**
     * Android finds this public static final field named CREATOR by reflection when unparceling,
     * so its name and modifiers must stay exactly as they are.
     */
    public static final Creator<DataListModel> CREATOR = new Creator<DataListModel>() {
        @Override
        public DataListModel createFromParcel(Parcel in) {
            return new DataListModel(in);
        }

        @Override
        public DataListModel[] newArray(int size) {
            return new DataListModel[size];
        }
    };
}
