// Stand-in for the vivo union SDK (billing and sign-in are not rebuilt): just what this project calls.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private final String cpOrderNumber;
    private final String orderAmount;
    private final String vivoSignature;

    public VivoPayInfo(String cpOrderNumber, String orderAmount, String vivoSignature) {
        this.cpOrderNumber = cpOrderNumber;
        this.orderAmount = orderAmount;
        this.vivoSignature = vivoSignature;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }
}
