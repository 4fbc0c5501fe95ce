/*
 * Holds the values for a create request that names the document by URL instead of sending it, plus
 * the page image size and the thumbnail flag and size. It has the same fields as
 * RequestDocTransferDTO, except that docUrl takes the place of the file and its type.
 */
package com.galvetia.mpop.imageconversion.dto;

public class RequestImagesCreateDTO {

    private String cmd;
    /**
     * String form of the document location, for example the file: URI built in the
     * createFromDocURL test; the server fetches the document from it.
     */
    private String docUrl;
    private int imgWidth;
    private int imgHeight;
    private int thumbYn;
    private int thumbWidth;
    private int thumbHeight;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getThumbYn() {
        return thumbYn;
    }

    public void setThumbYn(int thumbYn) {
        this.thumbYn = thumbYn;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }
}
