/*
 * Reply to reading one page: with status 0 the page image is read from inputStream, otherwise
 * errMsg gives the reason and, as the tests show, inputStream is null.
 */
package com.galvetia.mpop.imageconversion.dto;

import java.io.InputStream;

public class ResponseImageReadDTO implements IRequestResponseDTO {

    private String cmd;
    private String docID;
    private int status;
    private String errMsg;
    /**
     * The HTTP response body itself, not a copy, so the caller reads it once and must close it.
     */
    private InputStream inputStream;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
