// Stand-in for the vivo union SDK (billing and sign-in are not rebuilt): just what this project calls.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String accountName, String openid, String authToken);

    void onVivoAccountLogout(int type);

    void onVivoAccountLoginCancel();
}
