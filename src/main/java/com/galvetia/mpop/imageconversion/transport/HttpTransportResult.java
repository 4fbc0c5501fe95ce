/*
 * Carries one HTTP reply from the transport to HttpDecoder, which picks how to read the body by
 * contentType.
 */
package com.galvetia.mpop.imageconversion.transport;

import java.io.InputStream;

/**
 * HttpTransport 의 응답결과로 HTTP 상태, Content-Type 과 응답 본문 스트림을 담는다.
 */
public class HttpTransportResult {

    private int status;
    private String contentType;
    /**
     * Unread response body; it may end up as the stream of a ResponseImageReadDTO, whose caller
     * closes it.
     */
    private InputStream inputStream;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
