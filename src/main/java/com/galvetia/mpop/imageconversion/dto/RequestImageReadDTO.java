/*
 * Mutable request bean for reading one page image of a document, holding a command, document ID,
 * thumbYn string and page number. Each value is filled through its setter after the no-argument
 * constructor.
 */
package com.galvetia.mpop.imageconversion.dto;

public class RequestImageReadDTO implements IRequestResponseDTO {

    private String cmd;

    private String docID;

    private String thumbYn;

    /**
     * Stays 0 until setPage is called, since int fields default to zero.
     */
    private int page;

    public RequestImageReadDTO(){
        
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

    public String getThumbYn() {
        return thumbYn;
    }

    public void setThumbYn(String thumbYn) {
        this.thumbYn = thumbYn;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
