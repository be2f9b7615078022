/*
 * Version-check callback in which only onNoNewVersion must be implemented; the other two methods
 * default to doing nothing.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

public interface NewVersionCallback {

    default void onGetNewVersion(String version, String versionUrl) {
    }

    void onNoNewVersion();

    default void onGetNewVersionFail() {
    }

}
