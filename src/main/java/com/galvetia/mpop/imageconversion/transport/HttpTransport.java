/*
 * Sends HTTP POST requests through one Apache Commons HttpClient held per instance, and wraps each
 * reply as an HttpTransportResult with the status, Content-Type and unread body stream. post sends
 * the parameter map as form fields. postMultipart and postMultipartByteArray send the same map as
 * text parts, then an enctype part, then the document under the field docFile, taken from a File
 * or a byte array. All three set a 60-second socket timeout, force a UTF-8 content charset on the
 * shared client, execute the request, and fill the result the same way.
 */
package com.galvetia.mpop.imageconversion.transport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpClientParams;

public class HttpTransport {

    /**
     * Shared by every call on this instance, so parameters one call sets on it carry into later
     * calls.
     */
    private HttpClient httpClient;

    public HttpTransport() {
        this.httpClient = new HttpClient();
        // Client-wide socket read timeout of 60000 ms, i.e. 60 seconds; each method also sets the
        // same value on itself.
        this.httpClient.getParams().setParameter(HttpClientParams.SO_TIMEOUT, new Integer(60000));
    }

    /**
     * Post 방식으로 서비스를 호출한다.
     * @param serviceURL - 서비스 URL
     * @param params - 전송할 파라미터 정보
     * @return 응답결과 핸들러
     * @throws IOException 예외
     */
    public HttpTransportResult post(String serviceURL, Map<String, String> params) throws IOException {
        PostMethod method = new PostMethod(serviceURL);
        
        // Set on the shared client params rather than on this method, so it applies to every later
        // request from this instance too.
        this.httpClient.getParams().setParameter(HttpClientParams.HTTP_CONTENT_CHARSET , "UTF-8");
        method.getParams().setParameter(HttpClientParams.SO_TIMEOUT, new Integer(60000));
        
        // Each map entry becomes one form field; a null params map throws NullPointerException
        // here.
        for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            method.addParameter(key, params.get(key));
        }

        // The result reports the HTTP status of the reply.
        int status = this.httpClient.executeMethod(method);

        HttpTransportResult result = new HttpTransportResult();
        result.setStatus(status);
        // The reply must carry a Content-Type header: if it is missing, getResponseHeader returns
        // null and getValue throws NullPointerException.
        result.setContentType(method.getResponseHeader("Content-Type").getValue());
        
        // The body is not read here; the caller gets the live stream and reads the reply after
        // this method returns.
        result.setInputStream(method.getResponseBodyAsStream());
        
        return result;
    }
    
    /**
     * Post 방식으로 Multipart 데이터를 전송한다.
     * @param serviceURL - 서비스 URl
     * @param file - 문서 파일
     * @param params - 전송할 파라미터 정보
     * @return 응답결과 핸들러
     * @throws IOException 예외
     */
    public HttpTransportResult postMultipart(String serviceURL, File file, Map<String, String> params) throws IOException {

        PostMethod method = new PostMethod(serviceURL);
        
        this.httpClient.getParams().setParameter(HttpClientParams.HTTP_CONTENT_CHARSET , "UTF-8");
        method.getParams().setParameter(HttpClientParams.SO_TIMEOUT, new Integer(60000));
        
        
        // Multipart Data 생성
        
        ArrayList<Part> partList = new ArrayList<Part>();
        
        for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            String value = params.get(key);
            partList.add(new StringPart(key, value));
        }
        
        // Sent as an ordinary text field after the caller's parameters, so a caller key named
        // enctype yields two parts with that name.
        partList.add(new StringPart("enctype", "multipart/form-data"));
        // The document part is always named docFile and carries the file's own name and contents.
        partList.add(new FilePart("docFile", file));
        
        Part[] parts = partList.toArray(new Part[partList.size()]);
        
        
        // The entity supplies the multipart/form-data content type with its boundary, so no
        // Content-Type header is set by hand.
        MultipartRequestEntity multipart = new MultipartRequestEntity(parts, method.getParams());
        
        method.setRequestEntity(multipart);
        
        // Any status the server sends is returned as is; a 4xx or 5xx reply does not raise an
        // exception.
        int status = this.httpClient.executeMethod(method);

        HttpTransportResult result = new HttpTransportResult();
        result.setStatus(status);
        result.setContentType(method.getResponseHeader("Content-Type").getValue());
        
        result.setInputStream(method.getResponseBodyAsStream());
        
        return result;
    }
    
    
    /**
     * Post 방식으로 Multipart 데이터를 전송한다.
     * @param serviceURL - 서비스 URl
     * @param fileName - 문서 파일명
     * @param data - 문서 파일 데이터
     * @param params - 전송할 파라미터 정보
     * @return 응답결과 핸들러
     * @throws IOException 예외
     */
    public HttpTransportResult postMultipartByteArray(String serviceURL, String fileName, byte[] data, Map<String, String> params) throws IOException {

        PostMethod method = new PostMethod(serviceURL);
        
        this.httpClient.getParams().setParameter(HttpClientParams.HTTP_CONTENT_CHARSET , "UTF-8");
        method.getParams().setParameter(HttpClientParams.SO_TIMEOUT, new Integer(60000));
        
        
        // Multipart Data 생성
        
        ArrayList<Part> partList = new ArrayList<Part>();
        
        for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
            String key = it.next();
            String value = params.get(key);
            partList.add(new StringPart(key, value));
        }
        
        partList.add(new StringPart("enctype", "multipart/form-data"));
        // Same layout as postMultipart, but the document comes from the in-memory data array and
        // fileName becomes the part's file name.
        partList.add(new FilePart("docFile", new ByteArrayPartSource(fileName, data)));
        
        Part[] parts = partList.toArray(new Part[partList.size()]);
        
        
        MultipartRequestEntity multipart = new MultipartRequestEntity(parts, method.getParams());
        
        method.setRequestEntity(multipart);
        
        int status = this.httpClient.executeMethod(method);

        HttpTransportResult result = new HttpTransportResult();
        result.setStatus(status);
        result.setContentType(method.getResponseHeader("Content-Type").getValue());
        
        result.setInputStream(method.getResponseBodyAsStream());
        
        return result;
    }
    
}
