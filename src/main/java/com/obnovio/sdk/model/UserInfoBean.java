package com.obnovio.sdk.model;

/**
 * Holds DataBean, the base of UserInfo. UserInfo declares all of its fields itself, so DataBean
 * adds none.
 */
public class UserInfoBean {

    public static class DataBean {
    }
}
