package com.galvetia.mpop.imageconversion.codec;

import com.galvetia.mpop.imageconversion.dto.IRequestResponseDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesCreateDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesDeleteDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesInfoDTO;
import com.galvetia.mpop.imageconversion.transport.HttpTransportResult;
import com.galvetia.smart.common.logging.ILogger;
import com.galvetia.smart.common.logging.LoggerService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.httpclient.HttpStatus;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
* 
* ImageConversion 전용 XML Parser를 SAX를 이용하여 구현하며
* 서비스결과를 각각 Object로 변환하여 리턴한다.
* 
* 
 */
public class HttpDecoder {
	
	static ILogger logger = LoggerService.getLogger(HttpDecoder.class);
	/**
	 * 
	 * ImageConversionServer와 http 통신후 돌려받은 xml 형식의
	 * 결과물을 처리하여 DTO형식으로 돌려받는다.
	 * 
	 * @param result 통신결과
	 * 
	 */
	public IRequestResponseDTO decode(HttpTransportResult result) throws Exception{
		// Dispatch is on content type. XML is parsed into a DTO, text/html UTF-8 becomes an
		// exception carrying the body, and anything else is treated as a raw image stream when
		// the HTTP status is 200, else as an exception.
		Exception cause = null;
		try {
			String contentType = result.getContentType();
			// This is a substring test, so "application/xml; charset=UTF-8" also matches.
			if(contentType.contains("application/xml")){
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// 외부 엔티티를 처리하지 않는다. 지원하지 않는 파서에서는 기본 설정을 사용한다.
				try {
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception ignored) {
				}
	
				SAXParser saxParser = factory.newSAXParser();
				ImageConversionXMLProtocolHandler handler = new ImageConversionXMLProtocolHandler();
	
				saxParser.parse(result.getInputStream(), handler);
				
				return handler.getDTO();
			}else if(contentType.equalsIgnoreCase("text/html;charset=UTF-8")){
				 InputStream is = result.getInputStream();
		            ByteArrayOutputStream body = new ByteArrayOutputStream();
		            byte[] buffer = new byte[1024];
				  	int length = 0;
		            while( (length = is.read(buffer)) != -1)
		                    body.write(buffer, 0, length);
				throw new Exception(body.toString("UTF-8"));
			}else if(result.getStatus() != HttpStatus.SC_OK){
				throw new Exception("HTTP status " + result.getStatus() + " (" + contentType + ")");
			}else{
				// The stream is not read here; it is handed to the DTO as is.
				ResponseImageReadDTO dto = new ResponseImageReadDTO();
				dto.setCmd(HttpProtocolConstants.COMMAND_IMAGE_READ);
				dto.setStatus(0);
				dto.setInputStream(result.getInputStream());
				
				return dto;
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			cause = e;
		} catch (SAXException e) {
			e.printStackTrace();
			cause = e;
		} catch (IOException e) {
			e.printStackTrace();
			cause = e;
		}
		
		// Parser, SAX and I/O errors are printed and then wrapped in this exception. A
		// NumberFormatException from getDTO is not caught and propagates to the caller.
		throw new Exception("exception", cause);
	}
	
	
	/**
	 * 
	 * ICSP XML 형식을 처리하기 위한 SAX Handler 
	 * 필요한 데이터를 처리하여 결과 DTO객체로 돌려준다.
	 *   
	 */
	private class ImageConversionXMLProtocolHandler extends DefaultHandler{

		/**
		 * Builds a flat map from element name to text for elements inside icsp. Nesting is
		 * ignored, and a later element with the same name overwrites an earlier one.
		 */
		private boolean isInterested = false;
		private String currentQName = null;
		private HashMap<String, String> data = null;
		
		public ImageConversionXMLProtocolHandler(){
			data = new HashMap<String, String>();
		}
		
		public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
			// Once inside icsp, every start element becomes the current key. The icsp element
			// itself is never stored.
			if (isInterested) {
				currentQName = qName;
				data.remove(qName);
			} else if (qName.equalsIgnoreCase(HttpProtocolConstants.PROTOCOL_ICSP)) {
				isInterested = true;
			}
		}

		public void characters(char ch[], int start, int length)throws SAXException {
			if (isInterested) {
				if (currentQName != null && currentQName != "") {
					// The parser may hand one element's text over in several pieces.
					String text = data.get(currentQName);
					data.put(currentQName, (text == null ? "" : text) + new String(ch, start, length));
				}
			}
		}

		public void endElement(String uri, String localName, String qName)throws SAXException {
			// Cleared so that whitespace after a closing tag is not stored under the previous
			// element's name.
			currentQName = null;
		}
		
		/**
		 * 
		 * 파싱할 데이터 종류에 따라 DTO 객체를 생성하여 돌려준다.
		 *  
		 */
		public IRequestResponseDTO getDTO(){
			
			// An unknown cmd returns null. Replies to DocTransfer take the ImagesCreate branch
			// because both constants are equal.
			String cmd = data.get(HttpProtocolConstants.PROTOCOL_COMMAND);
			if(cmd.equals(HttpProtocolConstants.COMMAND_IMAGES_CREATE)){
				ResponseImagesCreateDTO dto = new ResponseImagesCreateDTO();
				dto.setCmd(data.get(HttpProtocolConstants.PROTOCOL_COMMAND));
				dto.setDocID(data.get("docID"));
				// If status is missing, parseInt(null) throws NumberFormatException.
				dto.setStatus(Integer.parseInt(data.get("status")));
				logger.debug("ResponseImagesCreateDTO");
				return dto;
			}else if(cmd.equals(HttpProtocolConstants.COMMAND_IMAGES_INFO)){
				ResponseImagesInfoDTO dto = new ResponseImagesInfoDTO();
				dto.setCmd(data.get(HttpProtocolConstants.PROTOCOL_COMMAND));
				dto.setDocID(data.get("docID"));
				dto.setStatus(Integer.parseInt(data.get("status")));
				dto.setErrMsg(data.get("errMsg"));
				// imgMaxPage must also be present and numeric, or parsing throws.
				dto.setImgMaxPage(Integer.parseInt(data.get("imgMaxPage")));
				dto.setThumbYn(data.get("thumbYn"));
				logger.debug("ResponseImagesInfoDTO");
				return dto;
			}else if(cmd.equals(HttpProtocolConstants.COMMAND_IMAGE_READ)){
				ResponseImageReadDTO dto = new ResponseImageReadDTO();
				dto.setCmd(data.get(HttpProtocolConstants.PROTOCOL_COMMAND));
				dto.setDocID(data.get("docID"));
				dto.setStatus(Integer.parseInt(data.get("status")));
				dto.setErrMsg(data.get("errMsg"));
				logger.debug("ResponseImageReadDTO");
				return dto;
			}else if(cmd.equals(HttpProtocolConstants.COMMAND_IMAGES_DELETE)){
				ResponseImagesDeleteDTO dto = new ResponseImagesDeleteDTO();
				dto.setCmd(data.get(HttpProtocolConstants.PROTOCOL_COMMAND));
				dto.setDocID(data.get("docID"));
				dto.setStatus(Integer.parseInt(data.get("status")));
				dto.setErrMsg(data.get("errMsg"));
				logger.debug("ResponseImagesDeleteDTO");
				return dto;
			}
			return null;
		}
	}
	
}
