/*
 * Holds the transfer MTU a device reports when a large file transfer begins; unlike the
 * final-field responses, it stays mutable through a setter.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 开始大数据传输的响应数据
 */
public class StartLargeFileTransferResponse extends CommonResponse {

    private short transferMtu;

    public StartLargeFileTransferResponse(short transferMtu) {
        this.transferMtu = transferMtu;
    }

    public StartLargeFileTransferResponse() {
        // Without an argument the MTU starts at 265 and keeps that value until setTransferMtu
        // replaces it.
        this.transferMtu = 265;
    }

    public short getTransferMtu() {
        return transferMtu;
    }

    public void setTransferMtu(short transferMtu) {
        this.transferMtu = transferMtu;
    }

    @Override
    public String toString() {
        return "StartLargeFileTransferResponse{" +
                "transferMtu=" + transferMtu +
                '}';
    }
}
