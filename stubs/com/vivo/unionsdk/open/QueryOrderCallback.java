// Stand-in for the vivo union SDK (billing and sign-in are not rebuilt): just what this project calls.
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int code, OrderResultInfo orderResultInfo);
}
