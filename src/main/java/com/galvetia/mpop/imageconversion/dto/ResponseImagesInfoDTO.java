/*
 * Reply to listing a document's images: the page count and thumbnail flag with status 0 on
 * success, or a nonzero status and errMsg, as for an unknown docID.
 */
package com.galvetia.mpop.imageconversion.dto;

public class ResponseImagesInfoDTO implements IRequestResponseDTO {

    private String cmd;
    private String docID;
    private int status;
    private String errMsg;
    /**
     * Page count; pages are numbered 1 to this value, and a page outside that range is answered
     * with status 1.
     */
    private int imgMaxPage;
    private String thumbYn;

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

    public int getImgMaxPage() {
        return imgMaxPage;
    }

    public void setImgMaxPage(int imgMaxPage) {
        this.imgMaxPage = imgMaxPage;
    }

    public String getThumbYn() {
        return thumbYn;
    }

    public void setThumbYn(String thumbYn) {
        this.thumbYn = thumbYn;
    }
}
