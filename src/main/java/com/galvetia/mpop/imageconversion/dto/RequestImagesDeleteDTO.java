/*
 * Request bean for deleting a document's images, carrying a command and document ID. It has getCmd
 * but does not implement IRequestResponseDTO.
 */
package com.galvetia.mpop.imageconversion.dto;

public class RequestImagesDeleteDTO {

    private String cmd;
    private String docID;

    public RequestImagesDeleteDTO() {

    }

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

}
