// Stand-in for the in-app billing result: a response code (0 is success).
// Made only by the stand-in IabHelper.
package com.app.reveals.billing;

public class IabResult {
    private final int response;

    IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
