/*
 * Holds the values for a request that carries the document file itself rather than a URL: the
 * command name, the file and its type, the page image size, and the thumbnail flag and size.
 * Setters store values as given, with no range or null check.
 */
package com.galvetia.mpop.imageconversion.dto;

import java.io.File;

public class RequestDocTransferDTO {

    private String cmd;
    private File docFile;
    /**
     * Type text such as "txt"; the example passes the file extension.
     */
    private String docType;
    private int imgWidth;
    private int imgHeight;
    /**
     * An int flag here, while ResponseImagesInfoDTO reports thumbYn as a String.
     */
    private int thumbYn;
    private int thumbWidth;
    private int thumbHeight;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDocFile(File docFile) {
        this.docFile = docFile;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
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
