/*
 * Request callback whose two success forms and failure method default to doing nothing; by default
 * onComplete dismisses the shared progress dialog.
 */
package com.lanmerix.bluetoothmeasure.interfaceJ;

import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;

public interface NetworkRequestCallBack {

    default void onSuccess(ApiParamModel result, ApiParamModel2 result2) {
    }

    default void onSuccess(String result) {
    }

    default void onFail() {
    }

    /**
     * An override that skips NetworkRequestCallBack.super.onComplete() leaves the progress dialog
     * on screen unless it dismisses the dialog itself.
     */
    default void onComplete() {
        ProgressDialogUtil.dismiss();
    }
}
