package com.galvetia.mpop.imageconversion;

import com.galvetia.mpop.imageconversion.codec.HttpDecoder;
import com.galvetia.mpop.imageconversion.codec.HttpEncoder;
import com.galvetia.mpop.imageconversion.codec.HttpProtocolConstants;
import com.galvetia.mpop.imageconversion.dto.RequestDocTransferDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImagesCreateDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImagesDeleteDTO;
import com.galvetia.mpop.imageconversion.dto.RequestImagesInfoDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImageReadDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesCreateDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesDeleteDTO;
import com.galvetia.mpop.imageconversion.dto.ResponseImagesInfoDTO;
import com.galvetia.mpop.imageconversion.transport.HttpTransport;
import com.galvetia.mpop.imageconversion.transport.HttpTransportResult;
import com.galvetia.smart.common.logging.ILogger;
import com.galvetia.smart.common.logging.LoggerService;

import java.io.File;

/**
* 
* ImageConversionServer와 연동을 담당하는 클래스로 변환된 이미지에 대한 create,
* delete 및 화면표시 하기위한 URL 을 가져올 수 있는 기능들을 제공한다. 
* 
 */
public class ImageConversionService {


	//http 프로토콜을 사용하기 위한 클래스 
	private HttpTransport transport;
	//image convert service URL
	private String serviceURL;
	private ILogger logger = LoggerService.getLogger(ImageConversionService.class);

	/**
	 * serviceURL is the server base. Each call appends a path such as
	 * "/ImageTransferWS/requestImageRead", so a trailing slash here would give a double slash.
	 */
	public ImageConversionService(String serviceURL){
		transport = new HttpTransport();
		this.serviceURL = serviceURL;
	}
	
	/**
	 * 
	 * 문서 변환 및 convertFile 디렉토리 생성등을 위한 URL을 이미지 변환서버로부터 가져온다.
	 * 
	 * @param File 변환하기 위한 file
	 * @param String 문서타입 (doc, hwp, ppt .. etc)
	 * @param ImageMeta 변환할 이미지의 가로, 세로 길이(pixel)를 지정한다.
	 * 
	 * @throws Exception
	 *  
	 */
	public ResponseImagesCreateDTO create(File file, String docType, ImageMeta imageMeta) throws Exception{
		logger.info("ImageConvert Server URL : " + serviceURL);
		RequestDocTransferDTO reqDTO = new RequestDocTransferDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_DOC_TRANSFER);
		// The encoder does not put docFile into the parameters. The file content travels only as
		// the multipart part passed to postMultipart below.
		reqDTO.setDocFile(file);
		reqDTO.setDocType(docType);
		reqDTO.setImgWidth(imageMeta.getWidth());
		reqDTO.setImgHeight(imageMeta.getHeight());
		//섬네일은 생성하지 않는다.
		reqDTO.setThumbYn(0);
		reqDTO.setThumbWidth(0);
		reqDTO.setThumbHeight(0);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestDocTransfer";
		HttpTransportResult postResult = transport.postMultipart(SERVICE_URL,file,HttpEncoder.encodeRequestDocTransfer(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		// This cast holds because COMMAND_DOC_TRANSFER has the same value as
		// COMMAND_IMAGES_CREATE, so the decoder builds a ResponseImagesCreateDTO. A reply that is
		// neither XML nor text/html comes back as a ResponseImageReadDTO and fails this cast with
		// ClassCastException.
		return (ResponseImagesCreateDTO)decoder.decode(postResult);
	}

	/**
	 * 
	 * 문서 변환 및 convertFile 디렉토리 생성등을 위한 URL을 이미지 변환서버로부터 가져온다.
	 * 
	 * @param String 파일 이름
	 * @param byte[] 변환하기 위한 파일 내용
	 * @param String 문서타입 (doc, hwp, ppt .. etc)
	 * @param ImageMeta 변환할 이미지의 가로, 세로 길이(pixel)를 지정한다.
	 * 
	 * @throws Exception
	 *  
	 */
	public ResponseImagesCreateDTO create(String fileName,byte[] bytes, String docType, ImageMeta imageMeta) throws Exception{
		// This variant sets no docFile. The bytes are sent as a multipart part named by fileName.
		logger.info("ImageConvert Server URL : " + serviceURL);
		RequestDocTransferDTO reqDTO = new RequestDocTransferDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_DOC_TRANSFER);
		reqDTO.setDocType(docType);
		reqDTO.setImgWidth(imageMeta.getWidth());
		reqDTO.setImgHeight(imageMeta.getHeight());
		// As in the file variant, thumbnails are switched off and their size is zero.
		reqDTO.setThumbYn(0);
		reqDTO.setThumbWidth(0);
		reqDTO.setThumbHeight(0);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestDocTransfer";
		HttpTransportResult postResult = transport.postMultipartByteArray(SERVICE_URL, fileName, bytes,HttpEncoder.encodeRequestDocTransfer(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		return (ResponseImagesCreateDTO)decoder.decode(postResult);
	}

	/**
	 * 
	 * 문서 변환 및 convertFile 디렉토리 생성등을 위한 URL을 이미지 변환서버로부터 가져온다.
	 * 
	 * @param File 변환하기 위한 file
	 * @param String 문서타입 (doc, hwp, ppt .. etc)
	 * @param ImageMeta 변환할 이미지의 가로, 세로 길이(pixel)를 지정한다.
	 * @param String 사용할 이미지 변환서버 URL
	 * 
	 * @throws Exception
	 *  
	 */
	@Deprecated
	public ResponseImagesCreateDTO createCheck(File file, String docType, ImageMeta imageMeta, String url) throws Exception{
		// This overwrites the field, so every later call on this instance also uses url.
		serviceURL = url;
		logger.info("ImageConvert Server URL : " + serviceURL);
		RequestDocTransferDTO reqDTO = new RequestDocTransferDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_DOC_TRANSFER);
		reqDTO.setDocFile(file);
		reqDTO.setDocType(docType);
		
		reqDTO.setImgWidth(imageMeta.getWidth());
		reqDTO.setImgHeight(imageMeta.getHeight());
		//섬네일은 생성하지 않는다.
		reqDTO.setThumbYn(0);
		reqDTO.setThumbWidth(0);
		reqDTO.setThumbHeight(0);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestDocTransfer";
		HttpTransportResult postResult = transport.postMultipart(SERVICE_URL,file,HttpEncoder.encodeRequestDocTransfer(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		return (ResponseImagesCreateDTO)decoder.decode(postResult);
	}
	
	/**
	 * 변환된 파일의 목록정보를 가져온다.
	 */
	public ResponseImagesInfoDTO getImageList(String docID) throws Exception{
		RequestImagesInfoDTO reqDTO = new RequestImagesInfoDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_IMAGES_INFO);
		reqDTO.setDocID(docID);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestImagesInfo";
		// The reply must be XML with cmd ImagesInfo. Both status and imgMaxPage are parsed as
		// integers.
		HttpTransportResult postResult = transport.post(SERVICE_URL, HttpEncoder.encodeRequestImagesInfo(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		return (ResponseImagesInfoDTO)decoder.decode(postResult);
	
	}
	
	/**
	 * 변환된 결과 파일의 URL정보를 가져온다.
	 */
	public ResponseImageReadDTO getImage(String docID, int page) throws Exception{
		logger.info("ImageConvert Server URL : " + serviceURL);
		RequestImageReadDTO reqDTO = new RequestImageReadDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_IMAGE_READ);
		reqDTO.setDocID(docID);
		// Here thumbYn is the String "0", while create requests use the int 0.
		reqDTO.setThumbYn("0");
		reqDTO.setPage(page);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestImageRead";
		HttpTransportResult postResult = transport.post(SERVICE_URL, HttpEncoder.encodeRequestImageRead(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		
		// The server may answer with raw image bytes instead of XML. The decoder then returns the
		// stream with status 0 and no docID, so docID is filled in from the request.
		ResponseImageReadDTO dto = (ResponseImageReadDTO) decoder.decode(postResult);
		dto.setDocID(docID);
		return dto;
	
	}
	
	/**
	 * 변환된 결과 파일을 삭제하도록 요청한다.
	 */
	@Deprecated
	public ResponseImagesDeleteDTO delete(String docID) throws Exception{
		RequestImagesDeleteDTO reqDTO = new RequestImagesDeleteDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_IMAGES_DELETE);
		reqDTO.setDocID(docID);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestImagesDelete";
		HttpTransportResult postResult = transport.post(SERVICE_URL, HttpEncoder.encodeRequestImagesDelete(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		return (ResponseImagesDeleteDTO)decoder.decode(postResult);
	}
	
	
	@Deprecated
	public ResponseImagesCreateDTO create(String docURL, ImageMeta imageMeta) throws Exception{
		// This deprecated variant sends a document URL instead of file content. The encoder sends
		// an empty docType for it.
		logger.info("ImageConversionServer URL : " + serviceURL);
		RequestImagesCreateDTO reqDTO = new RequestImagesCreateDTO();
		reqDTO.setCmd(HttpProtocolConstants.COMMAND_IMAGES_CREATE);
		reqDTO.setDocUrl(docURL);
		reqDTO.setImgWidth(imageMeta.getWidth());
		reqDTO.setImgHeight(imageMeta.getHeight());
		//섬네일은 생성하지 않는다.
		reqDTO.setThumbYn(0);
		reqDTO.setThumbWidth(0);
		reqDTO.setThumbHeight(0);
		
		String SERVICE_URL = serviceURL + "/ImageTransferWS/requestImagesCreate";
		HttpTransportResult postResult = transport.post(SERVICE_URL, HttpEncoder.encodeRequestImagesCreate(reqDTO));
		HttpDecoder decoder = new HttpDecoder();
		return (ResponseImagesCreateDTO)decoder.decode(postResult);
	}
	
}
