/*
 * Reply to a create request: status 0 means the document was taken, and docID is then the key that
 * getImageList, getImage and delete expect.
 */
package com.galvetia.mpop.imageconversion.dto;

public class ResponseImagesCreateDTO implements IRequestResponseDTO {

    private String cmd;
    private String docID;
    private int status;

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
}
