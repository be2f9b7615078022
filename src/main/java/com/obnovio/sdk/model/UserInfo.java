/*
 * Carries one user's profile: birthday, phone numbers, hospital and doctor names, ids and other
 * strings, added on top of whatever UserInfoBean.DataBean supplies. Each of the twenty fields
 * declared here is public and has a getter and setter that return or store it unchanged. toString
 * writes all twenty into one line, strings quoted and ints bare. Implementing Serializable lets
 * instances go through Java serialization with these fields as part of their form.
 */
package com.obnovio.sdk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes it and stops older serialized instances from reading back.
 */
public class UserInfo extends UserInfoBean.DataBean implements Serializable {

    /**
     * No constructor here assigns anything, so until set every String field is null and every int
     * field is 0, e.g. a new instance reports id 0 and hospitalId 0.
     */
    public String birthday;
    public String bookCode;
    public String headpic;
    public String hospitalAreaName;
    public String hospitalCityName;
    public String doctorName;
    /**
     * hospitalId and the hospital, province, city and area name strings are stored separately, and
     * setting one never updates another, so callers keep them matching.
     */
    public int hospitalId;
    public String yunjilunum;
    public String hospitalName;
    public String hospitalProvinceName;
    public String themePic;
    public int id;
    public String loginDeviceid;
    public String nickName;
    public int personStatus;
    public String linkManMobile;//紧急联系电话
    public String username;
    public String yuchanqi;
    public String tel;
    public String serialnum;//用户序列号
    /**
     * Getters and setters work on the same public fields, so a value written straight to a field
     * is exactly what its getter returns, with no copy or check in between.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getBookCode() {
        return bookCode;
    }

    public String getHeadpic() {
        return headpic;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getYunjilunum() {
        return yunjilunum;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalProvinceName() {
        return hospitalProvinceName;
    }

    public int getId() {
        return id;
    }

    public String getLoginDeviceid() {
        return loginDeviceid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public String getUsername() {
        return username;
    }

    public String getYuchanqi() {
        return yuchanqi;
    }

    public String getTel() {
        return tel;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public String getHospitalAreaName() {
        return hospitalAreaName;
    }

    public String getHospitalCityName() {
        return hospitalCityName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getThemePic() {
        return themePic;
    }

    public String getLinkManMobile() {
        return linkManMobile;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setYunjilunum(String yunjilunum) {
        this.yunjilunum = yunjilunum;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalProvinceName(String hospitalProvinceName) {
        this.hospitalProvinceName = hospitalProvinceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginDeviceid(String loginDeviceid) {
        this.loginDeviceid = loginDeviceid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setYuchanqi(String yuchanqi) {
        this.yuchanqi = yuchanqi;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public void setHospitalAreaName(String hospitalAreaName) {
        this.hospitalAreaName = hospitalAreaName;
    }

    public void setHospitalCityName(String hospitalCityName) {
        this.hospitalCityName = hospitalCityName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setThemePic(String themePic) {
        this.themePic = themePic;
    }

    public void setLinkManMobile(String linkManMobile) {
        this.linkManMobile = linkManMobile;
    }

    /**
     * Builds the text with one StringBuilder in an order that differs from the declarations, e.g.
     * hospitalAreaName comes after serialnum. A null string is appended as the letters null inside
     * the quotes, so an unset nickName prints nickName='null', which looks the same as a nickname
     * spelled null. An unset id prints id=0. Fields inherited from DataBean are not printed, since
     * super.toString is never called.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserInfo{");
        builder.append("birthday='").append(birthday).append('\'');
        builder.append(", bookCode='").append(bookCode).append('\'');
        builder.append(", headpic='").append(headpic).append('\'');
        builder.append(", hospitalId=").append(hospitalId);
        builder.append(", yunjilunum='").append(yunjilunum).append('\'');
        builder.append(", hospitalName='").append(hospitalName).append('\'');
        builder.append(", hospitalProvinceName='").append(hospitalProvinceName).append('\'');
        builder.append(", id=").append(id);
        builder.append(", loginDeviceid='").append(loginDeviceid).append('\'');
        builder.append(", nickName='").append(nickName).append('\'');
        builder.append(", personStatus=").append(personStatus);
        builder.append(", username='").append(username).append('\'');
        builder.append(", yuchanqi='").append(yuchanqi).append('\'');
        builder.append(", tel='").append(tel).append('\'');
        builder.append(", serialnum='").append(serialnum).append('\'');
        builder.append(", hospitalAreaName='").append(hospitalAreaName).append('\'');
        builder.append(", hospitalCityName='").append(hospitalCityName).append('\'');
        builder.append(", doctorName='").append(doctorName).append('\'');
        builder.append(", themePic='").append(themePic).append('\'');
        builder.append(", linkManMobile='").append(linkManMobile).append('\'');
        // The closing brace ends the single line, e.g. UserInfo{birthday='null', ... ,
        // linkManMobile='null'} for an instance with nothing set.
        builder.append('}');
        return builder.toString();
    }
}
