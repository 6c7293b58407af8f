// Stand-in for the Jieli RCSP SDK: what the watch tells of itself; sdkType picks its picture format.
package com.jieli.jl_rcsp.model.response;

public class TargetInfoResponse {
    private final int sdkType;

    public TargetInfoResponse(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getSdkType() {
        return sdkType;
    }
}
